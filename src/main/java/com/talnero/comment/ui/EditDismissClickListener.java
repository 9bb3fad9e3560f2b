/*
 * Click handler that only closes the edit dialog's content delegate and triggers no
 * action-listener callback.
 */
package com.talnero.comment.ui;

import android.view.View;

class EditDismissClickListener implements View.OnClickListener {
    final CommentEditDialog.ContentDelegate dialog;

    EditDismissClickListener(CommentEditDialog.ContentDelegate dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
