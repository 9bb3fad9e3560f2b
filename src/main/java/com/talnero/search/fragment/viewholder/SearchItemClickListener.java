/*
 * Passes the tapped view to the holder's handleItemClick, so each SearchItemViewHolder subclass
 * decides what a tap means.
 */
package com.talnero.search.fragment.viewholder;

import android.view.View;

class SearchItemClickListener implements View.OnClickListener {
    final SearchItemViewHolder holder;

    SearchItemClickListener(SearchItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.handleItemClick(v);
    }
}
