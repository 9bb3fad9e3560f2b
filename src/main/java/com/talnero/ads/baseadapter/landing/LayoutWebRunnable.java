/*
 * Adds the hybrid web view to the container at full width and at a height that leaves room for the
 * middle banner, then blocks focus from reaching the container's children.
 */
package com.talnero.ads.baseadapter.landing;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talnero.ads.sharemob.views.VideoMiddleBannerView;
import com.talnero.ads.utils.ScreenUtils;

class LayoutWebRunnable implements Runnable {
    final AdVideoLandingPageActivity activity;
    final VideoMiddleBannerView view;

    LayoutWebRunnable(final AdVideoLandingPageActivity activity, final VideoMiddleBannerView videoMiddleBannerView) {
        this.activity = activity;
        this.view = videoMiddleBannerView;
    }

    @Override
    public void run() {
        // -1 is MATCH_PARENT. With a 1920 px screen and a 160 px banner the web view gets 1760 px;
        // an unmeasured banner reads 0.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1,
            ScreenUtils.getScreenHeight(activity) - view.getMeasuredHeight());
        activity.mContainerView.addView(activity.mHybridWebView, layoutParams);
        activity.mContainerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }
}
