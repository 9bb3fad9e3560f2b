/*
 * Handles a long press on a LikedContentViewHolder row for the captured entity and always consumes
 * it by returning true.
 */
package com.talnero.like.ui.viewholder;

import android.view.View;

import com.talnero.like.ui.entity.LikeEntity;

import video.watchit.R;

class LikedContentLongClickListener implements View.OnLongClickListener {
    final LikedContentViewHolder holder;
    final LikeEntity item;

    LikedContentLongClickListener(LikedContentViewHolder holder, LikeEntity item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        //处于编辑模式
        if (holder.mIsEditable) {
            // In edit mode this sends event 27, the same code a plain tap sends outside edit mode.
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 27);
        }
        //非编辑模式
        else {
            // Event 10003 goes out before the entity is marked selected; event 10004 then reports
            // the selection.
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 10003);
            item.setSelected(true);
            holder.mCheckView.setImageResource(R.drawable.mx);
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 10004);
        }
        return true;
    }
}
