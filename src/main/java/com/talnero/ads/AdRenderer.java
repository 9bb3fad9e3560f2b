package com.talnero.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes and fills the view of one kind of mediated ad.
 *
 * @param <T> the kind of ad that it renders
 */
public interface AdRenderer<T extends AdInfo> {
    /** Makes an empty ad view, not yet added to parent. */
    View createAdView(Context context, ViewGroup parent);

    /** Fills view, made by createAdView, with the ad; only for an ad that supports accepts. */
    void renderAdView(View view, AdInfo adInfo);

    boolean supports(AdInfo adInfo);
}
