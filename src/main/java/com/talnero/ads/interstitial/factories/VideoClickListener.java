package com.talnero.ads.interstitial.factories;

/**
 * A tap anywhere on the interstitial's video is the ad's click, as a tap on its content.
 */
class VideoClickListener extends ViewClickListener {
    VideoClickListener(SingleImageFactory factory) {
        super(factory);
    }
}
