/*
 * Passes a tap on the follow view to the owning view's recommend listener, read at tap time; while
 * that listener is null the tap does nothing.
 */
package com.talnero.profile.widget;

import android.view.View;

class AuthorFollowClickListener implements View.OnClickListener {
    final AuthorFollowStatusView view;

    AuthorFollowClickListener(AuthorFollowStatusView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.recommendClickListener != null) {
            view.recommendClickListener.onClick();
        }
    }
}
