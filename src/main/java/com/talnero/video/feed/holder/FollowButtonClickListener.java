/*
 * Decides what a follow-button tap means. If FollowManager already records the bound author as
 * followed, the tap is reported as author event 8; otherwise it goes to the holder's follow
 * handling. A post without an author does nothing.
 */
package com.talnero.video.feed.holder;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowManager;
import com.talnero.video.feed.holder.view.FollowStatusTextView;

class FollowButtonClickListener implements FollowStatusTextView.FollowClickListener {

    final FeedVideoCardWithAuthorViewHolder holder;

    FollowButtonClickListener(FeedVideoCardWithAuthorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFollowClick() {
        SZSubscriptionAccount author = holder.getBasicData().getSubscriptionAccount();
        if (author == null) {
            return;
        }
        if (FollowManager.getInstance().isFollowedLocally(author)) {
            if (null != holder.getOnHolderItemClickListener()) {
                // author click
                holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 8);
            }
        } else {
            holder.handleFollowClick();
        }
    }
}
