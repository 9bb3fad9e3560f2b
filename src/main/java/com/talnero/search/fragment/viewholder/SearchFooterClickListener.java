/*
 * Forwards a footer tap to the footer holder's item listener as child view event 314, or ignores
 * it when no listener is set.
 */
package com.talnero.search.fragment.viewholder;

import android.view.View;

class SearchFooterClickListener implements View.OnClickListener {
    final SearchFooterViewHolder holder;

    SearchFooterClickListener(SearchFooterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.getOnHolderItemClickListener() != null) {
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 314);
        }
    }
}
