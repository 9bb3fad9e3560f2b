/*
 * Forwards a click on the view it is attached to into the given image controller's confirm
 * handling through onOkAction.
 */
package com.talnero.widget.dialog.image;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
    final ContentImageDialog.ImageController controller;

    ContentClickListener(ContentImageDialog.ImageController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.onOkAction();
    }
}
