/*
 * On a click, this acts on the item captured at bind time. In edit mode it toggles the item's
 * check through the holder; otherwise it asks the listener to open the item, passing the holder
 * along. Without a listener nothing happens.
 */
package com.lenovo.anyshare.download.ui.holder;

import android.view.View;

import funu.DownloadItem;

class ItemClickListener implements View.OnClickListener {
    final BaseDownloadItemViewHolder holder;
    final DownloadItem item;

    ItemClickListener(BaseDownloadItemViewHolder holder, DownloadItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (item.isEditable()) {
            holder.toggleCheckState(item);
        } else {
            if (holder.mListener != null) {
                holder.mListener.onItemOpen(holder, item);
            }
        }
    }
}
