package com.talnero.ads;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * A unified native ad that AdMob loaded: its headline, text, button, icon address and advertiser,
 * and whether its view keeps the margins of the view it takes the place of.
 */
public class AdMobNativeAd extends AdInfo {
    private final UnifiedNativeAd nativeAd;
    private final boolean preserveMargins;

    public AdMobNativeAd(UnifiedNativeAd nativeAd, boolean preserveMargins) {
        this.nativeAd = nativeAd;
        this.preserveMargins = preserveMargins;
        this.title = nativeAd.getHeadline();
        this.description = nativeAd.getBody();
    }

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    public String getHeadline() {
        return nativeAd.getHeadline();
    }

    public String getBody() {
        return nativeAd.getBody();
    }

    public String getCallToAction() {
        return nativeAd.getCallToAction();
    }

    /** The icon's address; null when the ad has none. */
    public String getIcon() {
        NativeAd.Image icon = nativeAd.getIcon();
        return icon == null || icon.getUri() == null ? null : icon.getUri().toString();
    }

    public String getAdvertiser() {
        return nativeAd.getAdvertiser();
    }

    public boolean shouldPreserveMargins() {
        return preserveMargins;
    }
}
