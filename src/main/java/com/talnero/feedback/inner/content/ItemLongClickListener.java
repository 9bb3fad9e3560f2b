/*
 * Handles long presses on a thumbnail. In edit mode, it forwards the item to onItemUpdated.
 * Otherwise it calls onDismiss, marks the item checked, sets the check image and reports the
 * selection through onItemLongClick; the cover is left unchanged.
 */
package com.talnero.feedback.inner.content;

import android.view.View;

import com.talnero.core.Logger;
import com.talnero.content.base.ContentItem;
import com.talnero.core.utils.ui.CheckHelper;

import video.watchit.R;

class ItemLongClickListener implements View.OnLongClickListener {

    final ContentItemHolder holder;
    final ContentItem item;

    ItemLongClickListener(ContentItemHolder holder, ContentItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        if (holder.mOpListener != null) {
            if (holder.mIsEditable) {
                Logger.log("Feedback.Content", "feedback long click open item");
                holder.mOpListener.onItemUpdated(item, null);
            } else {
                Logger.log("Feedback.Content", "feedback long click check item");
                holder.mOpListener.onDismiss();
                CheckHelper.setChecked(item, true);
                holder.mCheckView.setImageResource(R.drawable.mx);
                holder.mOpListener.onItemLongClick(view, true, item);
            }
        }
        // Returning true consumes the press, even when no op listener is set.
        return true;
    }
}
