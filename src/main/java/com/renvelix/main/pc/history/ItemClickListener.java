/*
 * Handles a tap on a history row. In edit mode it toggles the item's check state, swaps the row's
 * check icon and reports the new state through the holder's operation listener. Otherwise it marks
 * the item as played and asks the listener to open it with no container.
 */
package com.renvelix.main.pc.history;

import android.view.View;

import com.talnero.content.item.VideoContent;
import com.talnero.core.utils.ui.CheckStateUtils;

import video.watchit.R;

class ItemClickListener implements View.OnClickListener {
    final VideoHistoryHolder holder;
    final VideoContent item;

    ItemClickListener(VideoHistoryHolder holder, VideoContent item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Without an operation listener the tap does nothing.
        if (holder.mOpListener != null) {
            if (holder.mIsEditable) {
                boolean isChecked = CheckStateUtils.isChecked(item);
                CheckStateUtils.setChecked(item, !isChecked);
                // isChecked holds the old state, so the icon shown is for the new one: mx when the
                // item becomes checked and mv when it becomes unchecked, matching the holder's own
                // check view.
                holder.mCheckView.setImageResource(isChecked ? R.drawable.mv : R.drawable.mx);
                holder.mOpListener.onItemLongClick(v, !isChecked, item);
            } else {
                item.putBoolean("is_played", true);
                holder.mOpListener.onItemUpdated(item, null);
            }
        }
    }
}
