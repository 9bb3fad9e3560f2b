/*
 * Handles taps on a grid thumbnail and does nothing when no op listener is set. In edit mode, a
 * checkable item flips its check state, redraws the holder's cover and check mark, and reports the
 * new state through onItemLongClick. A non-checkable item is reported with a null view and false,
 * and gets the second cover color. Outside edit mode, the tap is passed to onItemUpdated.
 */
package com.talnero.feedback.inner.content;

import android.view.View;

import com.talnero.core.Logger;
import com.talnero.content.base.ContentItem;
import com.talnero.core.utils.ui.CheckHelper;

import video.watchit.R;

class ItemClickListener implements View.OnClickListener {

    final ContentItem item;
    final ContentItemHolder holder;

    ItemClickListener(ContentItemHolder holder, ContentItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (holder.mOpListener == null) {
            return;
        }
        if (holder.mIsEditable) {
            if (CheckHelper.isCheckable(item)) {
                // The state is read before the flip, so !isChecked is the new state that the
                // listener receives.
                boolean isChecked = CheckHelper.isChecked(item);
                CheckHelper.setChecked(item, !isChecked);
                if (CheckHelper.isChecked(item)) {
                    // This repeats ContentItemHolder.updateCheckView's cover logic so the cell
                    // changes at once, without waiting for a rebind.
                    holder.mCover.setVisibility(View.VISIBLE);
                    holder.mCover.setBackgroundColor(holder.mCover.getResources().getColor(R.color.ij));
                } else {
                    holder.mCover.setVisibility(View.GONE);
                }
                holder.mCheckView.setVisibility(CheckHelper.isChecked(item) ? View.VISIBLE : View.GONE);
                holder.mOpListener.onItemLongClick(view, !isChecked, item);
                Logger.log("Feedback.Content", "feedback click check item, isEdit==true,check enable is true,check state:" + CheckHelper.isChecked(item));
            } else {
                holder.mOpListener.onItemLongClick(null, false, item);
                holder.mCover.setBackgroundColor(holder.mCover.getResources().getColor(R.color.ki));
                holder.mCheckView.setVisibility(View.GONE);
                Logger.log("Feedback.Content", "feedback click check item, isEdit==true,check enable is false");
            }

        } else {
            Logger.log("Feedback.Content", "feedback click open item, isEdit==false");
            holder.mOpListener.onItemUpdated(item, null);
        }
    }
}
