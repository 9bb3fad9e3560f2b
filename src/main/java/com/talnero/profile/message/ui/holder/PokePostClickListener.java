/*
 * Forwards a tap on a view owned by a PokePostViewHolder to that holder's item listener as a
 * child-view event with code 20133.
 */
package com.talnero.profile.message.ui.holder;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.profile.message.entities.Message;

final class PokePostClickListener implements View.OnClickListener {
    final PokePostViewHolder holder;

    PokePostClickListener(PokePostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at tap time, so one set or cleared later still applies; with none
        // set the tap does nothing.
        HolderItemClickListener<Message> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(holder, 20133);
        }
    }
}
