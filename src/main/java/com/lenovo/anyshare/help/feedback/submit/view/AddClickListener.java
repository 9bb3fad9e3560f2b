/*
 * Forwards a click on the add tile to the layout's operateListener, read at click time; with no
 * listener set, the click does nothing.
 */
package com.lenovo.anyshare.help.feedback.submit.view;

import android.view.View;

class AddClickListener implements View.OnClickListener {

    final ImageAttachLayout layout;

    AddClickListener(ImageAttachLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.operateListener != null) {
            layout.operateListener.onAddClicked();
        }
    }
}
