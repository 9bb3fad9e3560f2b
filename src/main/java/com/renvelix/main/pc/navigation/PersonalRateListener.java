/*
 * Rate tracker for the personal page's rating dialog. Rating results go unchanged to the rate
 * stats helper. A launch request opens feedback tagged "personal_rate" with the rated popup URL,
 * ignoring scene, timeout, cancel text and app id.
 */
package com.renvelix.main.pc.navigation;

import android.content.Context;

import com.lenovo.anyshare.help.FeedbackLauncher;
import com.lenovo.anyshare.util.RateStatsHelper;
import com.talnero.sdkrate.RateTracker;

final class PersonalRateListener implements RateTracker {
    @Override
    public void trackRate(String popupUrl, String operationPerformed, String operateAfter, String[] selectedCategory, String textContent, String source, Integer score, String platform) {
        RateStatsHelper.collectRateResult(popupUrl, operationPerformed, operateAfter, selectedCategory, textContent, source, score, platform);
    }

    @Override
    public void launchRate(Context context, String scene, int timeout, String cancelText, String appId, String ratedPopupUrl) {
        FeedbackLauncher.start(context, "personal_rate", null, null, null, ratedPopupUrl);
    }
}
