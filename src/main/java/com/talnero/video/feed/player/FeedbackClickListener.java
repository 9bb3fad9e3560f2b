/*
 * Forwards a click on the error view's feedback button to the view's callback, and does nothing
 * while no callback is set.
 */
package com.talnero.video.feed.player;

import android.view.View;

class FeedbackClickListener implements  View.OnClickListener {

    final StateErrorView errorView;
    FeedbackClickListener(StateErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void onClick(View v) {
        if (this.errorView.callback == null) {
            return;
        }
        this.errorView.callback.onErrorViewFeedbackClick();
    }
}
