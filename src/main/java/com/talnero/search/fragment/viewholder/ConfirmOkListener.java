/*
 * Confirms delete-all by resetting the header out of delete mode, then forwarding event 313 with
 * the holder's adapter position and null data to the holder's item listener.
 */
package com.talnero.search.fragment.viewholder;

import android.view.View;

import com.talnero.widget.dialog.base.DialogOkListener;

class ConfirmOkListener implements DialogOkListener {
    final DeleteAllClickListener listener;

    ConfirmOkListener(DeleteAllClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOK() {
        listener.holder.llDeleteContainer.setVisibility(View.GONE);
        listener.holder.ivDelete.setVisibility(View.VISIBLE);
        listener.holder.handleItemClick(listener.holder.getAdapterPosition(), null, 313);
    }
}
