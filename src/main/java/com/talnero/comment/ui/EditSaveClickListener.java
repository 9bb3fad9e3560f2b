/*
 * Click handler that closes the edit dialog, then passes its comment to the action listener's
 * onReply callback.
 */
package com.talnero.comment.ui;

import android.view.View;

class EditSaveClickListener implements View.OnClickListener {
    final CommentEditDialog.ContentDelegate dialog;

    EditSaveClickListener(CommentEditDialog.ContentDelegate dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.actionListener.onReply(dialog.commentEntity);
    }
}
