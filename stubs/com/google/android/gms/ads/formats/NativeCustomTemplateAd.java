/*
 * Stand-in for Google's ad SDK (play-services-ads, served by no registry here): an ad of a custom
 * template, whose assets are asked for by name. The stand-in SDK fills no ad.
 */
package com.google.android.gms.ads.formats;

public interface NativeCustomTemplateAd {
    NativeAd.Image getImage(String assetName);

    CharSequence getText(String assetName);

    void performClick(String assetName);

    void recordImpression();

    void destroy();
}
