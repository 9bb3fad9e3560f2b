/*
 * Forwards a click on StaggerVideoVGaussTitleViewHolder's title as child view event 10 to the
 * holder's item click listener, which is read on each click and skipped when null.
 */
package com.talnero.video.stagger.viewholder.adtest;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.card.SZContentCard;

class TitleClickListener implements View.OnClickListener {
    final StaggerVideoVGaussTitleViewHolder holder;

    TitleClickListener(StaggerVideoVGaussTitleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        HolderItemClickListener<SZContentCard> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(holder, 10);
        }
    }
}
