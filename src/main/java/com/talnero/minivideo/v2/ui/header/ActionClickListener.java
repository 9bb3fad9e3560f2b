/*
 * Click listener that forwards every click on its view to the holder's handleAction, whichever
 * view was clicked.
 */
package com.talnero.minivideo.v2.ui.header;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final ImmersiveVideoHolder holder;

    ActionClickListener(ImmersiveVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.handleAction();
    }
}
