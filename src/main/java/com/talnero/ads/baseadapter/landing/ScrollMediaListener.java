/*
 * Pauses or resumes the media view as the page scrolls, turning its window-focus check off while
 * paused and back on when resumed.
 */
package com.talnero.ads.baseadapter.landing;

import com.talnero.ads.sharemob.landing.widget.ObservableScrollView;

class ScrollMediaListener implements ObservableScrollView.OnScrollChangedListener {
    final AdVideoLandingPageActivity activity;

    ScrollMediaListener(final AdVideoLandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(final ObservableScrollView observableScrollView, final int n, final int n2, final int n3, final int n4) {
        // 视频滚出一半时暂停，滚回时恢复
        if ((n2 > activity.mMediaView.getHeight() / 2) && (!activity.mMediaView.isPaused())) {
            // With an 800 px media view the threshold is 400: n2 of 401 pauses, 399 resumes, and
            // exactly 400 leaves the state unchanged.
            activity.mMediaView.pause();
            activity.mMediaView.setCheckWindowFocus(false);
        } else {
            if ((n2 < activity.mMediaView.getHeight() / 2) && (activity.mMediaView.isPaused())) {
                activity.mMediaView.resume();
                activity.mMediaView.setCheckWindowFocus(true);
            }
        }
    }
}
