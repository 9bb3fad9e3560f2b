/*
 * Forwards a click on the error view's retry button to its callback, and ignores the click while
 * no callback is set.
 */
package com.talnero.video.feed.player;

import android.view.View;

class RetryClickListener implements  View.OnClickListener {

    final StateErrorView errorView;
    RetryClickListener(StateErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void onClick(View v) {
        if (this.errorView.callback == null) {
            return;
        }
        this.errorView.callback.onErrorViewRetryClick();
    }
}
