/*
 * Click handler that closes the edit dialog, then passes its comment to the action listener's
 * onDelete callback.
 */
package com.talnero.comment.ui;

import android.view.View;

class EditThirdActionClickListener implements View.OnClickListener {
    final CommentEditDialog.ContentDelegate dialog;

    EditThirdActionClickListener(CommentEditDialog.ContentDelegate dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.actionListener.onDelete(dialog.commentEntity);
    }
}
