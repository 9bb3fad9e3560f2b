package com.talnero.ads.layer;

/**
 * A layer's banner ad that names its placement, the banner size it was asked for ("320x50").
 */
public interface BannerAdInfo {
    String getPlacement();
}
