/*
 * Turns taps on a manual image-text post's bottom bar into child-view events on the
 * SubsManualPostImageTextHolder's item click listener. Comment sends 20145, praise sends 20137,
 * and like depends on the post's liked state. Each handler returns early when the holder has no
 * listener.
 */
package com.renvelix.main.home.subs.feed;

import com.renvelix.main.home.subs.feed.widgets.PostPosterBottomLayout;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.post.bean.PostEntity;

import funu.PostCardItem;

public final class ManualPostBottomListener implements PostPosterBottomLayout.ItemClickCallback {

    final SubsManualPostImageTextHolder holder;


    ManualPostBottomListener(SubsManualPostImageTextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCommentClick(PostEntity entity) {
        HolderItemClickListener<PostCardItem> listener = holder.getOnHolderItemClickListener();
        if (listener == null) {
            return;
        }
        listener.onHolderChildViewEvent(holder, 20145);
    }

    @Override
    public void onLikeClick(PostEntity entity) {
        if (holder.getOnHolderItemClickListener() == null) {
            return;
        }

        // A null entity counts as not liked, so events 6 and 20136 fire and lastClickLikeTime is
        // set to now.
        if (entity == null || !entity.isLiked()) {
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 6);
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 20136);
            holder.lastClickLikeTime = System.currentTimeMillis();
        } else {
            // For a liked post, the holder's last like stamp decides. At 400 ms after it, 20136 is
            // resent and the stamp moves forward. At 1000 ms or more after it, event 7 is sent and
            // the stamp is left unchanged.
            if (System.currentTimeMillis() - holder.lastClickLikeTime < 1000) {
                holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 20136);
                holder.lastClickLikeTime = System.currentTimeMillis();
            } else {
                holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 7);
            }
        }
    }

    @Override
    public void onPraiseClick(PostEntity entity) {
        HolderItemClickListener<PostCardItem> listener = holder.getOnHolderItemClickListener();
        if (listener == null) {
            return;
        }
        listener.onHolderChildViewEvent(holder, 20137);
    }
}
