/*
 * Forwards clicks on the whole row to the holder's current item listener as child-view event 8.
 * The listener is read at click time, so a click does nothing while none is set.
 */
package com.talnero.profile.adapter;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.item.info.SZSubscriptionAccount;

class ItemViewClickListener implements View.OnClickListener {
    final AuthorViewHolder holder;

    ItemViewClickListener(AuthorViewHolder authorViewHolder) {
        this.holder = authorViewHolder;
    }

    @Override
    public void onClick(View v) {
        HolderItemClickListener<SZSubscriptionAccount> l = holder.getOnHolderItemClickListener();
        if (l != null) {
            // whole item clicked
            l.onHolderChildViewEvent(holder, 8);
        }
    }
}
