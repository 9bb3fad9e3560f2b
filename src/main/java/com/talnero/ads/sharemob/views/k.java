package com.talnero.ads.sharemob.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.talnero.ads.sharemob.Ad;

/**
 * The banner ad's view under the hidden name that the feed's banner card reads it by:
 * {@link AdBannerView} is one. The members are its logo, width and render steps.
 */
public abstract class k extends FrameLayout implements Ad {

    public k(Context context) {
        super(context);
    }

    public abstract float getCreativeWidth();

    public abstract float getCreativeHeight();

    /** Shows the ad logo view beside the banner where the ad asks for it. */
    public abstract void a(View logoView);

    /** Lays the banner out at width px, or at the creative's own width when fitWidth is off. */
    public abstract void a(int width, boolean fitWidth);

    /** Shows the creative. */
    public abstract void c();
}
