package com.talnero.ads;

import com.talnero.ads.base.AdException;

import funu.AdShowListener;

/**
 * The place-hold page's show callback: an ad that can't show is told to the page's listener, and
 * the page, which has nothing to cover then, closes.
 */
class PlaceHoldShowCallback implements AdShowListener {
    private final AdEmptyActivity activity;

    PlaceHoldShowCallback(AdEmptyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowError(String portal, AdException e) {
        if (AdEmptyActivity.adShowListener != null) {
            AdEmptyActivity.adShowListener.onShowError(portal, e);
        }
        activity.finish();
    }
}
