/*
 * Reports event 20 for a BaseLikeViewHolder's menu button, which updateCheckStatus hides while the
 * row is in edit mode.
 */
package com.talnero.like.ui.viewholder;

import android.view.View;

/**
 * 列表项菜单按钮点击事件
 */
class MenuClickListener implements View.OnClickListener {
    final BaseLikeViewHolder holder;

    MenuClickListener(BaseLikeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 20);
    }
}
