/*
 * Starts the video player when its window gains focus, since SingleImageFactory builds it with
 * autoplay off; focus loss and raw focus changes do nothing, so playback is not paused here.
 */
package com.talnero.ads.interstitial.factories;

import funu.VideoPlayerView;
import funu.WindowFocusTracker;

class SingleImgFocusListener implements WindowFocusTracker.Listener {
    final VideoPlayerView playerView;
    final SingleImageFactory holder;

    @Override
    public void onWindowFocusChanged(boolean z) {
    }

    SingleImgFocusListener(SingleImageFactory interstitialHolder, VideoPlayerView videoPlayerView) {
        this.holder = interstitialHolder;
        this.playerView = videoPlayerView;
    }

    @Override
    public void onFocusGained() {
        this.playerView.play(true, false);
    }

    @Override
    public void onFocusLost() {
    }
}
