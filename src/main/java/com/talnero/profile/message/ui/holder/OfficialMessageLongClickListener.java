/*
 * Forwards a long press on an OfficialMessageViewHolder view to the holder's CcmMessage item
 * listener as a child-view event with code 20123.
 */
package com.talnero.profile.message.ui.holder;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.ccm.msg.CcmMessage;

final class OfficialMessageLongClickListener implements View.OnLongClickListener {
    final OfficialMessageViewHolder holder;

    OfficialMessageLongClickListener(OfficialMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        HolderItemClickListener<CcmMessage> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(holder, 20123);
        }
        // Returns true even when no listener is set, so every long press is consumed and no
        // ordinary click follows it.
        return true;
    }
}
