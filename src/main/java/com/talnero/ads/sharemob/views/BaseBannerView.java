package com.talnero.ads.sharemob.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.talnero.ads.sharemob.Ad;

/**
 * The banner ad's view as the feed's banner card reads it: {@link AdBannerView} is one. The
 * members are its logo, width and render steps.
 */
public abstract class BaseBannerView extends FrameLayout implements Ad {

    public BaseBannerView(Context context) {
        super(context);
    }

    public abstract float getCreativeWidth();

    public abstract float getCreativeHeight();

    /** Shows the ad logo view beside the banner where the ad asks for it. */
    public abstract void attachLogoView(View logoView);

    /** Lays the banner out at width px, or at the creative's own width when fitWidth is off. */
    public abstract void setAdWidth(int width, boolean fitWidth);

    /** Shows the creative. */
    public abstract void render();
}
