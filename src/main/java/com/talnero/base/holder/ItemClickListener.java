/*
 * Forwards a click on any view it is set on to the holder's item click listener, as a child view
 * event with id 1.
 */
package com.talnero.base.holder;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    private final BaseRecyclerViewHolder holder;

    ItemClickListener(BaseRecyclerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The click is silently dropped while the holder has no listener set.
        if (holder.mItemClickListener != null) {
            holder.mItemClickListener.onHolderChildViewEvent(holder, 1);
        }
    }
}
