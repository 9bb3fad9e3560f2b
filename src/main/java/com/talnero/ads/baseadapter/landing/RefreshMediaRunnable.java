/*
 * Starts media playback and turns on the window-focus check, the same pairing ScrollMediaListener
 * uses when it resumes playback.
 */
package com.talnero.ads.baseadapter.landing;

class RefreshMediaRunnable implements Runnable {
    final AdVideoLandingPageActivity activity;

    RefreshMediaRunnable(final AdVideoLandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mMediaView.startPlay();
        activity.mMediaView.setCheckWindowFocus(true);
    }
}
