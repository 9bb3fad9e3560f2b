/*
 * Forwards a click on StaggerVideoCardWithLabelHolder's label more icon as child view event 20 to
 * the holder's item click listener, skipping it when none is set.
 */
package com.talnero.video.stagger.viewholder.adtest;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.card.SZContentCard;

class LabelClickListener implements View.OnClickListener {

    final StaggerVideoCardWithLabelHolder holder;

     LabelClickListener(StaggerVideoCardWithLabelHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        HolderItemClickListener<SZContentCard> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(holder, 20);
        }
    }
}
