/*
 * When the check area of a group header is clicked in edit mode, toggles the header's selection,
 * updates the check image and reports event 10005 to the holder's listener; outside edit mode the
 * click does nothing.
 */
package com.talnero.like.ui.viewholder;

import android.view.View;

import com.talnero.like.ui.entity.LikeEntity;

import video.watchit.R;

/**
 * 分组选择框点击事件
 */
class GroupCheckClickListener implements View.OnClickListener {
    final GroupViewHolder holder;
    final LikeEntity item;

    GroupCheckClickListener(GroupViewHolder holder, LikeEntity item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (holder.mIsEditable) {
            boolean isSelected = item.isSelected();
            // isSelected holds the old state, so true becomes false and picks R.drawable.mv.
            item.setSelected(!isSelected);
            int resId = isSelected ? R.drawable.mv : R.drawable.mx;
            holder.mCheckView.setImageResource(resId);
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 10005);

        }
    }
}
