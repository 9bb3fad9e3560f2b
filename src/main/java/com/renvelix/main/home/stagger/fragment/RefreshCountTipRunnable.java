/*
 * Shows a pending refresh-count tip on the fragment's swipe layout. When run, it returns early
 * unless the tip may still be shown, the count is positive, the layout exists and no refresh is in
 * progress. Otherwise it formats the count into a string resource and shows it in the COMPLETE
 * state.
 */
package com.renvelix.main.home.stagger.fragment;

import com.talnero.base.widget.pulltorefresh.PullToRefreshBase;
import com.talnero.core.lang.AppContext;

import video.watchit.R;

class RefreshCountTipRunnable implements Runnable {
    final HomeNestedStaggerFragment fragment;

    RefreshCountTipRunnable(HomeNestedStaggerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.recheckShowRefreshCountTip() || fragment.mRefreshTipShowCount <= 0
                || fragment.mSwipeRefreshLayout == null
                || fragment.mSwipeRefreshLayout.isRefreshing()) {
            return;
        }
        fragment.mSwipeRefreshLayout.showRefreshTip(
                String.format(AppContext.getContext().getResources()
                        .getString(R.string.a7j),
                        String.valueOf(fragment.mRefreshTipShowCount)),
                PullToRefreshBase.RefreshTipState.COMPLETE);
        // Resetting to zero makes any further run a no-op until the fragment sets a new count.
        fragment.mRefreshTipShowCount = 0;
    }
}
