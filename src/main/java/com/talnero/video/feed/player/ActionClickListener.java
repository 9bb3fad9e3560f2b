/*
 * Forwards a click on the error view's action button to the view's callback, and ignores the click
 * while no callback is set.
 */
package com.talnero.video.feed.player;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final StateErrorView errorView;
    ActionClickListener(StateErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void onClick(View v) {
        if (this.errorView.callback == null) {
            return;
        }
        this.errorView.callback.onErrorViewActionClick();
    }
}
