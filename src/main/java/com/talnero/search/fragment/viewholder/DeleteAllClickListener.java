/*
 * Opens a confirmation dialog when delete-all is tapped in the search history header. The title
 * and button texts come from string resources. Both outcomes are wired to listeners that hold this
 * object and reach the holder through its holder field: ConfirmOkListener performs the delete, and
 * ConfirmCancelListener leaves delete mode.
 */
package com.talnero.search.fragment.viewholder;

import android.view.View;

import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.confirm.ConfirmDialogFragment;

import funu.ConfirmDialogFactory;

import video.watchit.R;

class DeleteAllClickListener implements View.OnClickListener {
    /**
     * Read by ConfirmOkListener and ConfirmCancelListener through their listener field.
     */
    final SearchMiddleHistoryHolder holder;

    DeleteAllClickListener(SearchMiddleHistoryHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The cast on show assumes ConfirmDialogFactory.confirmDialog() returns a
        // ConfirmDialogFragment.Builder; any other builder throws.
        DialogBuilder dialogBuilder = ConfirmDialogFactory.confirmDialog();
        dialogBuilder.setTitle(holder.getContext().getResources().getString(R.string.a4d));
        dialogBuilder.setOkText(holder.getContext().getResources().getString(R.string.ee));
        dialogBuilder.setCancelText(holder.getContext().getResources().getString(R.string.a4b));
        dialogBuilder.setOkListener(new ConfirmOkListener(this));
        dialogBuilder.setCancelListener(new ConfirmCancelListener(this));
        ((ConfirmDialogFragment.Builder) dialogBuilder).show(holder.getContext());
    }
}
