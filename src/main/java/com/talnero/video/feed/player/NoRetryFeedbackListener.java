/*
 * Forwards a click on the action button in the no-retry error state to the callback's feedback
 * handler, and does nothing while no callback is set.
 */
package com.talnero.video.feed.player;

import android.view.View;

class NoRetryFeedbackListener implements View.OnClickListener {

    final StateErrorView errorView;

    NoRetryFeedbackListener(StateErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void onClick(View v) {
        if (errorView.callback == null) {
            return;
        }

        errorView.callback.onErrorViewFeedbackClick();

    }
}
