/*
 * Forwards a click on an interest item to the holder's item-click listener as a child-view event
 * with code -1.
 */
package com.renvelix.person.interest;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;

final class InterestItemClickListener implements View.OnClickListener {
    final InterestViewHolder holder;

    @Override
    public final void onClick(View v) {
        HolderItemClickListener<InterestModel> listener = holder.getOnHolderItemClickListener();
        // If no listener is registered, the click is ignored.
        if (listener != null) {
            listener.onHolderChildViewEvent(holder, -1);
        }
    }

    InterestItemClickListener(InterestViewHolder interestViewHolder) {
        holder = interestViewHolder;
    }
}
