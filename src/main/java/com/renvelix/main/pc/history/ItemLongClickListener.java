/*
 * Handles a long press on a history row and always consumes it. In edit mode it opens the item the
 * same way a normal tap does outside edit mode. Otherwise it calls the listener's onDismiss, marks
 * the item checked, and reports it as the first selection.
 */
package com.renvelix.main.pc.history;

import android.view.View;

import com.talnero.content.item.VideoContent;
import com.talnero.core.utils.ui.CheckStateUtils;

import video.watchit.R;

class ItemLongClickListener implements View.OnLongClickListener {
    final VideoHistoryHolder holder;
    final VideoContent item;

    ItemLongClickListener(VideoHistoryHolder holder, VideoContent item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        if (holder.mOpListener != null) {
            if (holder.mIsEditable) {
                // 处于编辑状态时打开视频播放页
                holder.mOpListener.onItemUpdated(item, null);
            } else {
                // 非编辑状态时进入编辑状态
                holder.mOpListener.onDismiss();
                // The item is checked only after onDismiss, so the long-pressed row starts out
                // selected.
                CheckStateUtils.setChecked(item, true);
                holder.mCheckView.setImageResource(R.drawable.mx);
                holder.mOpListener.onItemLongClick(view, true, item);
            }
        }
        // Returning true consumes the long press, so Android does not also deliver a click to the
        // row.
        return true;
    }
}
