/*
 * Handles a long press on a row and always consumes it by returning true, so no tap follows.
 */
package com.talnero.like.ui.viewholder;

import android.view.View;

import video.watchit.R;

/**
 * 列表项长按事件
 */
class ItemLongClickListener implements View.OnLongClickListener {
    final BaseLikeViewHolder holder;

    ItemLongClickListener(BaseLikeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        //处于编辑模式
        if (holder.mIsEditable) {
            // In edit mode a long press sends event 2, the same code a plain tap sends outside
            // edit mode.
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 2);
        }
        //非编辑模式
        else {
            // Event 10003 goes out before the entity is marked selected; event 10004 then reports
            // that selection.
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 10003);
            holder.getData().setSelected(true);
            holder.mCheckView.setImageResource(R.drawable.mx);
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 10004);
        }
        return true;
    }
}
