/*
 * Forwards a click on StaggerVideoVGaussTitleViewHolder's title container as child view event
 * 20025, doing nothing when the holder has no item click listener.
 */
package com.talnero.video.stagger.viewholder.adtest;

import android.view.View;

class GuideClickListener implements View.OnClickListener {

    final StaggerVideoVGaussTitleViewHolder holder;

     GuideClickListener(StaggerVideoVGaussTitleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.getOnHolderItemClickListener() != null) {
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 20025);
        }
    }
}
