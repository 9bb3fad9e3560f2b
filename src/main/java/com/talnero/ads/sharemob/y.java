package com.talnero.ads.sharemob;

import android.content.Context;

import com.talnero.ads.sharemob.internal.AdData;

/**
 * A native ad of the app's own network under the first commit's hidden name: its card button
 * click is the ad's click report.
 */
public class y extends ShareMobAd {

    public y(Context context, AdData adData) {
        super(context, adData);
    }

    /**
     * Reports a click on the part of the card named by source, with the action it leads to.
     */
    public void a(Context context, String source, int actionType) {
        reportClick(context, source, actionType);
    }

    /**
     * A click on the ad's button, as {@link #handleClick(Context, String, boolean, boolean, int)}:
     * whether it is the middle page's, whether on a landing page.
     */
    public void a(Context context, String source, boolean isMiddle, boolean isLandPage, int actionType) {
        handleClick(context, source, isMiddle, isLandPage, actionType);
    }
}
