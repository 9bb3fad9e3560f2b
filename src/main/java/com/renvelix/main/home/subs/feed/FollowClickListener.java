/*
 * Turns a tap on the follow status view into a child-view event on the owner's holder. It walks
 * the holder's card down to its subscription account and asks FollowManager whether that account
 * is followed. It sends event 13 when the account is not followed and event 8 when it is. If any
 * link in the chain is missing, no event is sent.
 */
package com.renvelix.main.home.subs.feed;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowManager;
import com.talnero.post.bean.PostEntity;
import com.talnero.video.feed.holder.view.FollowStatusTextView;

import funu.PostCardItem;

final class FollowClickListener implements FollowStatusTextView.FollowClickListener {

    final LazyFollowStatusView owner;

    @Override
    public final void onFollowClick() {
        PostCardItem postCardItem = null;
        // The card is read when the tap happens, not when the listener is built. After a rebind,
        // it reflects the holder's current data.
        SZCard card = owner.holder.getData();

        if (card instanceof PostCardItem) {
            postCardItem = ((PostCardItem) card);
        } else {
            postCardItem = null;
        }

        // Every step down the chain from post to item to account is null-checked, and a null at
        // any step ends the method silently.
        if (postCardItem != null) {
            PostEntity post = postCardItem.post;
            if (post != null) {
                SZItem item = post.getItem();
                if (item != null) {
                    SZSubscriptionAccount account = item.getSubscriptionAccount();
                    if (account != null) {
                        // The same listener lookup appears in both branches. Only the event number
                        // differs, and it depends on the follow state at the moment of the tap.
                        if (!FollowManager.getInstance().isFollowed(account)) {
                            HolderItemClickListener<SZCard> listener = owner.holder.getOnHolderItemClickListener();
                            if (listener != null) {
                                listener.onHolderChildViewEvent(owner.holder, 13);
                            }
                        } else {
                            HolderItemClickListener<SZCard> listener = owner.holder.getOnHolderItemClickListener();
                            if (listener != null) {
                                listener.onHolderChildViewEvent(owner.holder, 8);
                            }
                        }
                    }
                }
            }
        }
    }

    FollowClickListener(LazyFollowStatusView owner) {
        this.owner = owner;
    }
}
