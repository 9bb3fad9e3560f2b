/*
 * Handles a tap on a LikedContentViewHolder row using the entity captured when the listener was
 * built. In edit mode it flips that entity's selection, redraws the check image and reports event
 * 10004; otherwise it reports event 27.
 */
package com.talnero.like.ui.viewholder;

import android.view.View;

import com.talnero.like.ui.entity.LikeEntity;

import video.watchit.R;

class LikedContentClickListener implements View.OnClickListener {
    final LikedContentViewHolder holder;
    final LikeEntity item;

    LikedContentClickListener(LikedContentViewHolder holder, LikeEntity item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        //处于编辑模式
        if (holder.mIsEditable) {
            boolean isSelected = item.isSelected();
            item.setSelected(!isSelected);
            // isSelected holds the old state, so a selected entity flips to unselected and shows
            // R.drawable.mv.
            int resId = isSelected ? R.drawable.mv : R.drawable.mx;
            holder.mCheckView.setImageResource(resId);
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 10004);
        }
        //处于非编辑模式
        else {
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 27);
        }
    }
}
