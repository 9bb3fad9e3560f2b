/*
 * Handles a tap on a photo thumbnail; what it does depends on edit mode and on whether the item
 * can be selected. In edit mode a selectable item toggles its checked state, and the holder
 * reports it through onItemLongClick. A non-selectable item reports with a null view and false.
 * Outside edit mode the tap goes to onItemUpdated. Nothing happens without a listener.
 */
package com.lenovo.anyshare.main.media.holder;

import android.view.View;

import com.talnero.content.base.ContentItem;
import com.talnero.core.utils.ui.SelectionUtils;

import funu.ContentListener;

import video.watchit.R;

class PhotoItemClickListener implements View.OnClickListener {
    final PhotoItemHolder holder;
    final ContentItem item;

    PhotoItemClickListener(PhotoItemHolder photoItemHolder, ContentItem contentItem) {
        this.holder = photoItemHolder;
        this.item = contentItem;
    }

    @Override
    public void onClick(View view) {
        BaseLocalHolder baseLocalHolder = this.holder;
        ContentListener listener = baseLocalHolder.mOpListener;
        if (listener != null) {
            if (baseLocalHolder.mIsEditable) {
                if (SelectionUtils.isSelectable(this.item)) {
                    // The old state is read first, so both the icon and the callback reflect the
                    // toggled value; a checked item becomes unchecked and shows R.drawable.mv.
                    boolean isChecked = SelectionUtils.isChecked(this.item);
                    SelectionUtils.setChecked(this.item, !isChecked);
                    this.holder.mCheckView.setImageResource(isChecked ? R.drawable.mv : R.drawable.mx);
                    this.holder.mOpListener.onItemLongClick(view, !isChecked, this.item);
                    return;
                }
                // A null view with false reports a tap on an item that can't be selected, with its
                // state left as it was.
                this.holder.mOpListener.onItemLongClick(null, false, this.item);
                return;
            }
            // Outside edit mode the tap is passed on as an update with no extra argument.
            listener.onItemUpdated(this.item, null);
        }
    }
}
