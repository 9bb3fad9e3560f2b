package com.talnero.ads.interstitial.factories;

import android.view.View;

import funu.AppLogger;
import funu.VideoPlayerView;

/**
 * The interstitial's video is ready: its container shows; a video that fails leaves the picture
 * in its place.
 */
class MediaStatusListener implements VideoPlayerView.MediaStatusCallback {
    final SingleImageFactory factory;
    final VideoPlayerView playerView;

    MediaStatusListener(SingleImageFactory factory, VideoPlayerView playerView) {
        this.factory = factory;
        this.playerView = playerView;
    }

    @Override
    public void onPrepared() {
        factory.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompleted() {
        AppLogger.log("AdsHonor.InterstitialSingleImg", "video completed");
    }

    @Override
    public void onError(String reason) {
        playerView.setVisibility(View.GONE);
        factory.container.setVisibility(View.VISIBLE);
        factory.imageView.setVisibility(View.VISIBLE);
    }
}
