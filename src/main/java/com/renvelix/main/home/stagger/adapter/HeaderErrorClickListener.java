/*
 * Forwards a click on the header error button to the holder's item-click listener as child-view
 * event 22, and does nothing when no listener is set.
 */
package com.renvelix.main.home.stagger.adapter;

import android.view.View;

class HeaderErrorClickListener implements View.OnClickListener {

    final HeaderErrorViewHolder holder;

    HeaderErrorClickListener(HeaderErrorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.getOnHolderItemClickListener() != null) {
            holder.getOnHolderItemClickListener()
                    .onHolderChildViewEvent(holder, 22);
        }
    }
}
