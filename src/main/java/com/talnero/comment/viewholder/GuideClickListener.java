/*
 * Forwards a click on a guide item to the holder's item listener as child event code 2, after
 * dropping clicks that ClickUtils reports as a fast double click on the item view.
 */
package com.talnero.comment.viewholder;

import android.view.View;

import com.talnero.core.utils.ui.ClickUtils;

class GuideClickListener implements View.OnClickListener {
    final GuideViewHolder holder;

    GuideClickListener(GuideViewHolder guideViewHolder) {
        this.holder = guideViewHolder;
    }

    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick(this.holder.itemView)) {
            return;
        }
        if (this.holder.getOnHolderItemClickListener() != null) {
            this.holder.getOnHolderItemClickListener().onHolderChildItemEvent(this.holder, this.holder.getAdapterPosition(), this.holder.getData(), 2);
        }
    }
}
