/*
 * Click handler that only dismisses the guideline dialog's content delegate it was given.
 */
package com.talnero.comment.ui;

import android.view.View;

class GuidelineDismissClickListener implements View.OnClickListener {
    final CommentGuidelineDialog.ContentDelegate dialog;

    GuidelineDismissClickListener(CommentGuidelineDialog.ContentDelegate dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
