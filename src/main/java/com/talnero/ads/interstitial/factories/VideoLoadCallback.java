package com.talnero.ads.interstitial.factories;

import android.view.View;

import com.talnero.ads.utils.ImageLoader;

/**
 * The video interstitial's picture has loaded: the player's container shows, the picture stays
 * behind it.
 */
class VideoLoadCallback implements ImageLoader.LoadListener {
    final SingleImageFactory factory;

    VideoLoadCallback(SingleImageFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onLoaded() {
        factory.container.setVisibility(View.VISIBLE);
    }
}
