/*
 * Routes a tap on a recommended account's follow button. An unfollowed account goes to the
 * holder's follow handling. A followed one is reported as event 20103 to whatever listener the
 * holder has at tap time.
 */
package com.renvelix.main.home.subs.viewholder;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowManager;
import com.talnero.follow.ui.view.FollowStatusView;

class RecommendFollowClickListener implements FollowStatusView.FollowClickListener {
    final SubscriptionHotRecommendViewHolder holder;
    final SZSubscriptionAccount account;

    RecommendFollowClickListener(SubscriptionHotRecommendViewHolder recommendViewHolder, SZSubscriptionAccount sZSubscriptionAccount) {
        this.holder = recommendViewHolder;
        this.account = sZSubscriptionAccount;
    }

    public void onFollowClick() {
        if (!FollowManager.getInstance().isFollowed(this.account)) {
            this.holder.handleFollowClick();
        } else if (this.holder.getOnHolderItemClickListener() != null) {
            this.holder.getOnHolderItemClickListener().onHolderChildViewEvent(this.holder, 20103);
        }
    }
}
