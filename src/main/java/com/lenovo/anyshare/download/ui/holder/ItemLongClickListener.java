/*
 * A long press on a non-editable row reports onItemLongClick and then toggles the item's check,
 * returning true to consume the event. In edit mode, or with no listener, it returns false and the
 * press is left unconsumed.
 */
package com.lenovo.anyshare.download.ui.holder;

import android.view.View;

import funu.DownloadItem;

class ItemLongClickListener implements View.OnLongClickListener {
    final BaseDownloadItemViewHolder holder;
    final DownloadItem item;

    ItemLongClickListener(BaseDownloadItemViewHolder holder, DownloadItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        if (item.isEditable()) return false;

        if (holder.mListener != null) {
            holder.mListener.onItemLongClick(item);
            holder.toggleCheckState(item);
            return true;
        }
        return false;
    }


}
