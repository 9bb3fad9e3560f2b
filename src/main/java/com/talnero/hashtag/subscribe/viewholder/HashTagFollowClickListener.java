/*
 * Handles a tap on a tag row's follow button. If the tag is already followed locally, the tap goes
 * to the row's listener as event 20110. Otherwise it goes to the holder's handleFollowClick, which
 * reports event 20111.
 */
package com.talnero.hashtag.subscribe.viewholder;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.item.Tag;
import com.talnero.follow.FollowManager;
import com.talnero.follow.ui.view.FollowStatusView;

class HashTagFollowClickListener implements FollowStatusView.FollowClickListener {
    final HashTagUnSubscribeViewHolder holder;
    final Tag tag;
    final HolderItemClickListener listener;

    HashTagFollowClickListener(HashTagUnSubscribeViewHolder holder, Tag tag, HolderItemClickListener listener) {
        this.holder = holder;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void onFollowClick() {
        // The branch depends on isFollowedLocally, not isFollowed. If there is no listener, a tap
        // on a locally followed tag does nothing.
        boolean hadFollow = FollowManager.getInstance().isFollowedLocally(tag);
        if (hadFollow) {
            if (listener != null) {
                listener.onHolderChildViewEvent(holder, 20110);
            }
        } else {
            holder.handleFollowClick();
        }
    }
}
