/*
 * Implements PullToRefreshBase.ScrollListener while holding the PullToRefreshBase it was built
 * for.
 */
package com.talnero.base.widget.pulltorefresh;

class BaseListenerAdapter implements PullToRefreshBase.ScrollListener {

    final PullToRefreshBase base;

    BaseListenerAdapter(PullToRefreshBase base) {
        this.base = base;
    }
}
