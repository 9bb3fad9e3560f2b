/*
 * Forwards a click on StaggerVideoVGaussTitleViewHolder's cover image as child view event 2 to
 * that holder's item click listener.
 */
package com.talnero.video.stagger.viewholder.adtest;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.card.SZContentCard;

class CoverClickListener implements View.OnClickListener {

    final StaggerVideoVGaussTitleViewHolder holder;

     CoverClickListener(StaggerVideoVGaussTitleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        HolderItemClickListener<SZContentCard> listener = holder.getOnHolderItemClickListener();
        // The listener is fetched on each click and may be null, in which case the click is
        // dropped.
        if (listener != null) {
            listener.onHolderChildViewEvent(holder, 2);
        }
    }
}
