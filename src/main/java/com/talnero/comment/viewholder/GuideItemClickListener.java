/*
 * Forwards a click on a guide item to the holder's item listener as child event code 8, with its
 * adapter position and data, and does nothing while no listener is set.
 */
package com.talnero.comment.viewholder;

import android.view.View;

class GuideItemClickListener implements View.OnClickListener {
    final GuideViewHolder holder;

    GuideItemClickListener(GuideViewHolder guideViewHolder) {
        this.holder = guideViewHolder;
    }

    public void onClick(View view) {
        if (this.holder.getOnHolderItemClickListener() != null) {
            this.holder.getOnHolderItemClickListener().onHolderChildItemEvent(this.holder, this.holder.getAdapterPosition(), this.holder.getData(), 8);
        }
    }
}
