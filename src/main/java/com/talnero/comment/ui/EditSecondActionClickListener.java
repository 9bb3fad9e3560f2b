/*
 * Click handler that closes the edit dialog, then hands its comment to the action listener's
 * onReport callback.
 */
package com.talnero.comment.ui;

import android.view.View;

class EditSecondActionClickListener implements View.OnClickListener {
    final CommentEditDialog.ContentDelegate dialog;

    EditSecondActionClickListener(CommentEditDialog.ContentDelegate dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.actionListener.onReport(dialog.commentEntity);
    }
}
