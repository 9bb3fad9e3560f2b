/*
 * Maps landing-page action codes onto the activity's download controls. Codes 1 and 2 both start
 * the download and differ only in the debug text, "download" or "install", while -1 cancels it and
 * logs an info line.
 */
package com.talnero.ads.baseadapter.landing;

import com.talnero.ads.sharemob.landing.LandingActionListener;

import funu.AppLogger;

class ActionCallback implements LandingActionListener {
    final AdVideoLandingPageActivity activity;

    ActionCallback(final AdVideoLandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int action) {
        // Any other code matches no branch and does nothing.
        if (action == 1) {
            AppLogger.debug("AD.Adshonor.VideoLandingPage", "download");
            activity.startDownload();
        } else if (action == 2) {
            AppLogger.debug("AD.Adshonor.VideoLandingPage", "install");
            activity.startDownload();
        } else if (action == -1) {
            activity.cancelDownload();
            AppLogger.info("AD.Adshonor.VideoLandingPage", "call not supported! " + action);
        }
    }
}
