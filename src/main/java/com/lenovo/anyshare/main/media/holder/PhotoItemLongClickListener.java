/*
 * Handles a long press on a photo thumbnail. In edit mode it reports the item through
 * onItemUpdated. Outside edit mode it calls onDismiss, marks the item checked, draws the checked
 * icon and reports the selection with onItemLongClick.
 */
package com.lenovo.anyshare.main.media.holder;

import android.view.View;

import com.talnero.content.base.ContentItem;
import com.talnero.core.utils.ui.SelectionUtils;

import funu.ContentListener;

import video.watchit.R;

class PhotoItemLongClickListener implements View.OnLongClickListener {
    final PhotoItemHolder holder;
    final ContentItem item;

    PhotoItemLongClickListener(PhotoItemHolder photoItemHolder, ContentItem contentItem) {
        this.holder = photoItemHolder;
        this.item = contentItem;
    }

    @Override
    public boolean onLongClick(View view) {
        BaseLocalHolder baseLocalHolder = this.holder;
        ContentListener listener = baseLocalHolder.mOpListener;
        if (listener != null) {
            if (baseLocalHolder.mIsEditable) {
                listener.onItemUpdated(this.item, null);
            } else {
                // A long press outside edit mode enters edit mode and selects the pressed item
                listener.onDismiss();
                // The item is checked even if it isn't selectable; the long press sets selection
                // without the selectable test the tap listener uses.
                SelectionUtils.setChecked(this.item, true);
                this.holder.mCheckView.setImageResource(R.drawable.mx);
                this.holder.mOpListener.onItemLongClick(view, true, this.item);
            }
        }
        // Returning true consumes the long press, so the platform does not also send a click to
        // the tap listener.
        return true;
    }
}
