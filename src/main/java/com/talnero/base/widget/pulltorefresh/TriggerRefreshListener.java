/*
 * The last step of the reset chain: when the scroll back to 0 finishes, it calls refresh on the
 * base view.
 */
package com.talnero.base.widget.pulltorefresh;

class TriggerRefreshListener implements PullToRefreshBase.PullListener {

    final ScrollBackListener owner;

    TriggerRefreshListener(ScrollBackListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSmoothScrollFinished() {
        owner.task.target.refresh();
    }
}
