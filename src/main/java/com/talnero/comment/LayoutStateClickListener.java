/*
 * Forwards a view click to the layout's state listener as updateUIState. mOnStateChangeListener
 * must be set before any click.
 */
package com.talnero.comment;

import android.view.View;

class LayoutStateClickListener implements View.OnClickListener {
    final CommentLayout layout;

    LayoutStateClickListener(CommentLayout commentLayout) {
        super();
        this.layout = commentLayout;
    }

    public void onClick(View view) {
        layout.mOnStateChangeListener.updateUIState();
    }
}
