/*
 * Supplies the empty-view helper with a click callback; it keeps a reference to the session list
 * fragment, and taps on the empty view do nothing.
 */
package com.lenovo.anyshare.help.feedback.msg.fragment;

import android.view.View;

import com.talnero.base.util.EmptyViewHelper;

class EmptyViewCallback implements EmptyViewHelper.Callback {
    final FeedbackSessionListFragment fragment;

    EmptyViewCallback(FeedbackSessionListFragment feedbackSessionListFragment) {
        this.fragment = feedbackSessionListFragment;
    }

    @Override // com.talnero.base.util.EmptyViewHelper.Callback
    public void onViewClicked(View view) {
        // No action on click.
    }
}
