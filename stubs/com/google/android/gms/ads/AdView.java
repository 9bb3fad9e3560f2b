/*
 * Stand-in for Google's ad SDK (play-services-ads, served by no registry here): a banner's view,
 * with the size it was asked for. The stand-in SDK fills no banner, so it stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }
}
