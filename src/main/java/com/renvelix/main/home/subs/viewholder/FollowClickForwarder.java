/*
 * Turns a follow click from a FollowStatusView into a child-view event. onFollowClick looks up the
 * batch-follow holder's item click listener and, when one is set, passes it the holder with code
 * 20135.
 */
package com.renvelix.main.home.subs.viewholder;

import com.renvelix.main.home.subs.model.AccountCard;
import com.talnero.base.holder.HolderItemClickListener;

final class FollowClickForwarder
        implements com.talnero.follow.ui.view.FollowStatusView.FollowClickListener {
    final SubscriptionBatchFollowBHolder holder;

    @Override
    public final void onFollowClick() {
        HolderItemClickListener<AccountCard> listener = holder.getOnHolderItemClickListener();
        if (listener != null)
            listener.onHolderChildViewEvent(holder, 20135);
    }

    FollowClickForwarder(SubscriptionBatchFollowBHolder view) {
        super();
        holder = view;
    }
}
