/*
 * Shows or hides the activity's title view as the page scrolls. It uses half the media view height
 * while a special ad is playing and the full height otherwise.
 */
package com.talnero.ads.baseadapter.landing;

import android.view.View;

import com.talnero.ads.sharemob.landing.widget.ObservableScrollView;

import funu.AdsHonorSdk;

class TitleVisibilityListener implements ObservableScrollView.OnScrollChangedListener {
    final AdVideoLandingPageActivity activity;

    TitleVisibilityListener(final AdVideoLandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(final ObservableScrollView observableScrollView, final int n, final int n2, final int n3, final int n4) {
        // 标题显示隐藏监听回调
        if (AdsHonorSdk.isSpecialAd(activity.mNativeAd) && activity.mMediaView.isPlaying()) {
            // For a 600 px media view, a playing special ad hides the title past 300. In the other
            // case the title appears only past 600, the opposite direction.
            if (n2 > activity.mMediaView.getHeight() / 2) {
                activity.getTitleView().setVisibility(View.GONE);
            } else {
                activity.getTitleView().setVisibility(View.VISIBLE);
            }
        } else {
            if (n2 > activity.mMediaView.getHeight()) {
                activity.getTitleView().setVisibility(View.VISIBLE);
            } else {
                activity.getTitleView().setVisibility(View.GONE);
            }
        }
    }
}
