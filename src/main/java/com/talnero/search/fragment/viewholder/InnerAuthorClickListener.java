/*
 * Turns a tap inside an author view holder into child view event 8 on the holder's item listener,
 * which is read at tap time. When no listener is set, the tap is dropped without error.
 */
package com.talnero.search.fragment.viewholder;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.rmi.entity.search.SearchAuthorCard;

class InnerAuthorClickListener implements View.OnClickListener {
    final InnerAuthorViewHolder holder;

    InnerAuthorClickListener(InnerAuthorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        HolderItemClickListener<SearchAuthorCard> holderItemClickListener =
                holder.getOnHolderItemClickListener();
        if (holderItemClickListener != null) {
            holderItemClickListener.onHolderChildViewEvent(holder, 8);
        }
    }
}
