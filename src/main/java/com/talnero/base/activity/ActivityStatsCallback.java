package com.talnero.base.activity;

import android.content.Context;

import com.lenovo.anyshare.main.stats.bean.StatsRecord;

/**
 * Stats and video hooks that the app registers with ActivityListenerManager for its pages.
 */
public interface ActivityStatsCallback {
    void reportEvent(String event);

    void reportVideoEvent(String event, String pveCur, String contentId, String portal, String type,
                          String provider, String referrer, String action, String extras, int position);

    void reportStats(StatsRecord record);

    void reportItemEvent(String event, String pveCur, String contentId, String portal, String type,
                         String action, String extras, int position);

    void release();

    void openVimeoVideo(Context context, String videoId);
}
