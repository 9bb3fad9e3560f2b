package com.talnero.ads;

import com.mopub.nativeads.StaticNativeAd;

/**
 * A static native ad that MoPub loaded: its title, text and click address as an AdInfo.
 */
public class MoPubNativeAd extends AdInfo {
    private final StaticNativeAd staticNativeAd;

    public MoPubNativeAd(StaticNativeAd staticNativeAd) {
        this.staticNativeAd = staticNativeAd;
        this.title = staticNativeAd.getTitle();
        this.description = staticNativeAd.getText();
        this.url = staticNativeAd.getClickDestinationUrl();
    }

    public StaticNativeAd getStaticNativeAd() {
        return staticNativeAd;
    }
}
