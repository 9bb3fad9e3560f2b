/*
 * Routes a tap on a hashtag's follow button. If the account is not yet followed, the owning
 * hot-hashtag holder raises its follow event. If it already is followed, the tap goes to the given
 * listener as event 20110, the same event the holder sends for taps on the tag's cover, title and
 * description.
 */
package com.renvelix.main.home.subs.viewholder;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowManager;
import com.talnero.follow.ui.view.FollowStatusView;

class HashTagFollowClickListener implements FollowStatusView.FollowClickListener {
    final SubscriptionHotHashTagViewHolder holder;
    final SZSubscriptionAccount account;
    final HolderItemClickListener clickListener;

    HashTagFollowClickListener(SubscriptionHotHashTagViewHolder hashTagViewHolder, SZSubscriptionAccount sZSubscriptionAccount, HolderItemClickListener holderItemClickListener) {
        this.holder = hashTagViewHolder;
        this.account = sZSubscriptionAccount;
        this.clickListener = holderItemClickListener;
    }

    public void onFollowClick() {
        if (!FollowManager.getInstance().isFollowed(this.account)) {
            this.holder.handleFollowClick();
        } else if (this.clickListener != null) {
            this.clickListener.onHolderChildViewEvent(this.holder, 20110);
        }
    }
}
