/*
 * Forwards a click on the photo item to its action listener's onAction, and does nothing when no
 * listener is set.
 */
package com.talnero.photo;

import android.view.View;

class PhotoActionClickListener implements View.OnClickListener {
    final PhotoItemView owner;

    PhotoActionClickListener(PhotoItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.actionListener != null) {
            owner.actionListener.onAction();
        }
    }
}
