/*
 * Stand-in for Google's ad SDK (play-services-ads, served by no registry here): the layout of a
 * native ad, told which of its views shows which part of the ad and then the ad itself. The
 * stand-in SDK fills no ad, so nothing is tracked.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setMediaView(MediaView view) {
    }

    public void setAdvertiserView(View view) {
    }

    public void setAdChoicesView(AdChoicesView view) {
    }

    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
