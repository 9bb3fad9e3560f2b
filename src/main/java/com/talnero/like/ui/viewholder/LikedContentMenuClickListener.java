/*
 * Reports event 20 to the holder's listener when the view it is set on is clicked, without
 * checking edit mode.
 */
package com.talnero.like.ui.viewholder;

import android.view.View;

/**
 * 列表项菜单按钮点击事件
 */
class LikedContentMenuClickListener implements View.OnClickListener {
    final LikedContentViewHolder holder;

    LikedContentMenuClickListener(LikedContentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 20);
    }
}
