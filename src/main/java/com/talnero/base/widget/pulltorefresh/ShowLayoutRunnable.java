/*
 * A runnable that makes the base's loading layout visible, and does nothing when that layout is
 * null.
 */
package com.talnero.base.widget.pulltorefresh;

import android.view.View;

class ShowLayoutRunnable implements Runnable {
    final PullToRefreshBase base;

    ShowLayoutRunnable(PullToRefreshBase base) {
        this.base = base;
    }

    @Override
    public void run() {
        if (base.loadingLayout != null) {
            base.loadingLayout.setVisibility(View.VISIBLE);
        }
    }
}
