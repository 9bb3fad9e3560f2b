/*
 * Stand-in for Google's ad SDK (play-services-ads, served by no registry here): the view that an
 * ad's picture or video shows in. The stand-in SDK fills no ad, so it stays empty.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
