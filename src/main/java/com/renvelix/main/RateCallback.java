/*
 * Bridges the rate SDK to the app: rate results are forwarded unchanged to the stats helper. A
 * launch request opens feedback with the fixed source "home_rate" and the page id, and ignores
 * source, star level, from and portal.
 */
package com.renvelix.main;

import android.content.Context;

import com.lenovo.anyshare.help.FeedbackLauncher;
import com.lenovo.anyshare.util.RateStatsHelper;
import com.talnero.sdkrate.RateTracker;

class RateCallback implements RateTracker {
    final MainHomeTabFragment fragment;

    RateCallback(MainHomeTabFragment fragment) {
        this.fragment = fragment;
    }

    public void trackRate(String eventName, String sourceName, String type, String[] itemList, String pageId, String position, Integer starLevel, String content) {
        RateStatsHelper.collectRateResult(eventName, sourceName, type, itemList, pageId, position, starLevel, content);
    }

    public void launchRate(Context context, String source, int starLevel, String from, String portal, String pageId) {
        FeedbackLauncher.start(context, "home_rate", null, null, null, pageId);
    }
}
