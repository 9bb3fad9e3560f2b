/*
 * On a click on a downloaded row, this reads the holder's currently bound item at click time. In
 * edit mode it toggles that item's check; otherwise it passes the clicked view and the item to
 * onItemClick when a listener is set.
 */
package com.lenovo.anyshare.download.ui.holder;

import android.view.View;

class DownloadedItemClickListener implements View.OnClickListener{
    final DownloadedItemViewHolder holder;

    DownloadedItemClickListener(DownloadedItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.mItem.isEditable()) {
            holder.toggleCheckState(holder.mItem);
        } else {
            if (holder.mListener != null) {
                holder.mListener.onItemClick(v, holder.mItem);
            }
        }
    }
}
