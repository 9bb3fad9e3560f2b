/*
 * Sends a tap on the hot search header to the holder's item listener as child view event 313. With
 * no listener, the tap is ignored.
 */
package com.talnero.search.fragment.viewholder;

import android.view.View;

class SearchHotHeaderClickListener implements View.OnClickListener {
    final SearchHotHeaderViewHolder holder;

    SearchHotHeaderClickListener(SearchHotHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.getOnHolderItemClickListener() != null) {
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 313);
        }
    }
}
