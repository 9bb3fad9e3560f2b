/*
 * Click listener that forwards every click on its view to the holder's item click listener as
 * child view event 20, passing the holder itself.
 */
package com.talnero.video.stagger.viewholder;

import android.view.View;

class CardHolderClickListener implements View.OnClickListener {

    final StaggeredVideoCardHolder holder;

    CardHolderClickListener(StaggeredVideoCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.getOnHolderItemClickListener()
                .onHolderChildViewEvent(holder, 20);
    }
}
