/*
 * View contract the presenter calls to reach the hosting fragment, its video container,
 * visibility, playback pause and resume, and a scroll-to-top refresh.
 */
package com.renvelix.main.home.subs;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import funu.CardFeedView;

public interface INestedSubscriptionView extends CardFeedView {
    Fragment getFragment();

    FrameLayout getVideoContainerEx();

    boolean isCurrentFragmentVisibleEx();

    void pausePlayVideo();

    void resumePlayVideo();

    void scrollToBeginAndRefreshEx();
}
