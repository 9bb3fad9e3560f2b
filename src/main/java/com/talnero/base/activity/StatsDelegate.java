/*
 * Reporting contract that ActivityRegistry holds. It accepts whole StatsRecord objects, page stats
 * strings, page actions, and page-to-page transitions with their page metadata and an interval. It
 * also takes page views by id and has a release method.
 */
package com.talnero.base.activity;

import android.content.Context;

import com.lenovo.anyshare.main.stats.bean.StatsRecord;

public interface StatsDelegate {
    void report(StatsRecord record);

    void reportPage(String pageStats);

    void reportAction(String action, String pageId, String pageUrl, String pageTag, String orientation, String pageLabel, String pageVersion, int interval);

    void reportTransition(String onId, String onLabel, String toId, String toLabel, String pageUrl, String pageTag, String orientation, String pageLabel, String pageVersion, int interval);

    void reportPv(Context context, String pvId);

    void release();
}
