/*
 * The second step of the reset chain: when the scroll to minus the content height ends, it scrolls
 * the target back to 0 and hands control to TriggerRefreshListener.
 */
package com.talnero.base.widget.pulltorefresh;

class ScrollBackListener implements PullToRefreshBase.PullListener {

    final ResetAnimationRunnable task;

    ScrollBackListener(ResetAnimationRunnable task) {
        this.task = task;
    }

    @Override
    public void onSmoothScrollFinished() {
        task.target.smoothScrollTo(0, 300L, 1500L, new TriggerRefreshListener(this));
    }
}
