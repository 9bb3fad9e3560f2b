/*
 * Toggles the middle header view as the page scrolls past the media view. Once n2 reaches the
 * media view's height the header shows, and once n2 drops back to that height it hides; each
 * change is also passed to the scroll view through setBannerShow.
 */
package com.talnero.ads.baseadapter.landing;

import android.view.View;

import com.talnero.ads.sharemob.landing.widget.ObservableScrollView;

class BannerVisibilityListener implements ObservableScrollView.OnScrollChangedListener {
    final AdVideoLandingPageActivity activity;

    BannerVisibilityListener(final AdVideoLandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(final ObservableScrollView observableScrollView, final int n, final int n2, final int n3, final int n4) {
        // mIsBannerShow makes each branch run only when the state changes, so repeated scroll
        // events on the same side of the threshold redo no work.
        if ((n2 >= activity.mMediaView.getHeight()) && (!activity.mIsBannerShow)) {
            activity.mVideoMiddleHeaderView.setVisibility(View.VISIBLE);
            activity.mIsBannerShow = true;
            activity.mScrollView.setBannerShow(activity.mIsBannerShow);
        } else {
            if ((n2 <= activity.mMediaView.getHeight()) && (activity.mIsBannerShow)) {
                activity.mVideoMiddleHeaderView.setVisibility(View.GONE);
                activity.mIsBannerShow = false;
                activity.mScrollView.setBannerShow(activity.mIsBannerShow);
            }
        }
    }
}
