package com.talnero.ads.interstitial.factories;

import android.app.Activity;
import android.graphics.Point;

import com.talnero.ads.sharemob.BaseNativeAd2;

/**
 * Lays out one kind of interstitial creative on the interstitial page: the factory's layout, the
 * ad bound to it at the creative's size, and its close button.
 */
public abstract class AdFactory {
    /** The page width that the creatives' sizes (getAdSize) are given for. */
    private static final int DESIGN_WIDTH = 720;
    private Point size;

    protected abstract int getLayoutId();

    /** Fills the page's views with the ad; false when the ad can't be shown this way. */
    protected abstract boolean bindAdView(Activity hostActivity, BaseNativeAd2 ad);

    /** The creative's size, in DESIGN_WIDTH's pixels, by its type. */
    protected abstract Point getAdSize(int type);

    /** Shows a tip in place of the close button. */
    protected abstract void showTip(String tip);

    protected abstract void setTipText(String tip);

    protected abstract void showCloseButton(Activity hostActivity);

    /** Works out the creative's size on this page: its size scaled to the page's width. */
    protected void initAdView(Activity hostActivity, int type) {
        Point adSize = getAdSize(type);
        int width = hostActivity.getResources().getDisplayMetrics().widthPixels * adSize.x / DESIGN_WIDTH;
        size = new Point(width, width * adSize.y / adSize.x);
    }

    protected Point getSize() {
        return size;
    }

    /** Shows the ad on the page with its close button; false when the ad can't be shown. */
    public boolean show(Activity hostActivity, BaseNativeAd2 ad) {
        hostActivity.setContentView(getLayoutId());
        if (!bindAdView(hostActivity, ad)) {
            return false;
        }
        showCloseButton(hostActivity);
        return true;
    }
}
