/*
 * A callback that, once a smooth scroll finishes, calls finishRefresh on the PullToRefreshBase it
 * was given.
 */
package com.talnero.base.widget.pulltorefresh;

class RefreshCompleteListener implements PullToRefreshBase.PullListener {
    final PullToRefreshBase base;

    RefreshCompleteListener(PullToRefreshBase base) {
        this.base = base;
    }

    @Override
    public void onSmoothScrollFinished() {
        base.finishRefresh();
    }
}
