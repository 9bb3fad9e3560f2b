/*
 * Stand-in for Google's ad SDK (play-services-ads, served by no registry here): a native ad's
 * AdChoices badge. The stand-in SDK fills no ad, so it stays empty.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context) {
        super(context);
    }
}
