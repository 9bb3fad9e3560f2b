/*
 * Forwards delete-button clicks to the holder's current item listener as child-view event 42. The
 * listener is read at click time, and a click does nothing while none is set.
 */
package com.talnero.profile.adapter;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.item.info.SZSubscriptionAccount;

class DeleteButtonClickListener implements View.OnClickListener {
    final AuthorViewHolder holder;

    DeleteButtonClickListener(AuthorViewHolder authorViewHolder) {
        this.holder = authorViewHolder;
    }

    @Override
    public void onClick(View v) {
        HolderItemClickListener<SZSubscriptionAccount> l = holder.getOnHolderItemClickListener();
        if (l != null) {
            // delete button clicked
            l.onHolderChildViewEvent(holder, 42);
        }
    }
}
