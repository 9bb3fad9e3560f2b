/*
 * Handles a row tap: in edit mode it flips the bound entity's selection, redraws the check image
 * and reports event 10004; otherwise it reports event 2.
 */
package com.talnero.like.ui.viewholder;

import android.view.View;

import video.watchit.R;

/**
 * 列表项点击事件
 */
class ItemClickListener implements View.OnClickListener {
    final BaseLikeViewHolder holder;

    ItemClickListener(BaseLikeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        //处于编辑模式
        if (holder.mIsEditable) {
            boolean isSelected = holder.getData().isSelected();
            holder.getData().setSelected(!isSelected);
            // The image follows the new state, so an entity that was selected now shows
            // R.drawable.mv.
            int resId = isSelected ? R.drawable.mv : R.drawable.mx;
            holder.mCheckView.setImageResource(resId);
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 10004);
        }
        //处于非编辑模式
        else {
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 2);
        }
    }
}
