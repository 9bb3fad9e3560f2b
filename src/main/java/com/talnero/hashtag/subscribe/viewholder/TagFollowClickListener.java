/*
 * Follow-button handler for TagListViewHolder. It reads FollowManager's isFollowed state for the
 * tag and reports 20112 if the tag is followed, or 20111 if it is not.
 */
package com.talnero.hashtag.subscribe.viewholder;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.item.Tag;
import com.talnero.follow.FollowManager;
import com.talnero.follow.ui.view.FollowStatusView;

final class TagFollowClickListener implements FollowStatusView.FollowClickListener {
    final TagListViewHolder holder;
    final Tag tag;

    TagFollowClickListener(TagListViewHolder holder, Tag tag) {
        this.holder = holder;
        this.tag = tag;
    }

    @Override
    public final void onFollowClick() {
        // Unlike HashTagFollowClickListener, both branches go to the listener, and the holder
        // changes no follow state itself.
        boolean hadFollow = FollowManager.getInstance().isFollowed(tag);
        HolderItemClickListener<Tag> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(holder, hadFollow ? 20112 : 20111);
        }
    }
}
