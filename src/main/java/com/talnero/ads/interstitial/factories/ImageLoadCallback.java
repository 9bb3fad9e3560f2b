package com.talnero.ads.interstitial.factories;

import android.view.View;

import com.talnero.ads.utils.ImageLoader;

/**
 * The interstitial's picture has loaded: the creative shows.
 */
class ImageLoadCallback implements ImageLoader.LoadListener {
    final SingleImageFactory factory;

    ImageLoadCallback(SingleImageFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onLoaded() {
        factory.container.setVisibility(View.VISIBLE);
        factory.imageView.setVisibility(View.VISIBLE);
    }
}
