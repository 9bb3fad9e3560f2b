/*
 * Forwards a tap on a search history holder to its item listener as child view event 312, and
 * ignores the tap when no listener is set.
 */
package com.talnero.search.fragment.viewholder;

import android.view.View;

class SearchHistoryClickListener implements View.OnClickListener {
    final SearchHistoryViewHolder holder;

    SearchHistoryClickListener(SearchHistoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.getOnHolderItemClickListener() != null) {
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 312);
        }
    }
}
