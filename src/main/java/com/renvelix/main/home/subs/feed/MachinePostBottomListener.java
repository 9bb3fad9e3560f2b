/*
 * Turns taps on a machine post's bottom bar into child-view events on the
 * SubsMachinePostViewHolder's item click listener, and does nothing when no listener is set. The
 * like handler reads and writes the holder's lastClickLikeTime, which it shares with the holder.
 */
package com.renvelix.main.home.subs.feed;

import com.renvelix.main.home.subs.feed.widgets.PostPosterBottomLayout;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.card.SZCard;
import com.talnero.post.bean.PostEntity;

public final class MachinePostBottomListener implements PostPosterBottomLayout.ItemClickCallback {
    
    final SubsMachinePostViewHolder holder;
    
    MachinePostBottomListener(SubsMachinePostViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public void onCommentClick(PostEntity postEntity) {
        HolderItemClickListener<SZCard> listener = holder.getOnHolderItemClickListener();
        if (listener == null) {
            return;
        }
        listener.onHolderChildViewEvent(holder, 20145);
    }
    
    @Override
    public void onLikeClick(PostEntity postEntity) {
        if (holder.getOnHolderItemClickListener() == null) {
            return;
        }
        
        // 点赞逻辑 - 与 ManualPostBottomListener 保持一致
        if (postEntity == null || !postEntity.isLiked()) {
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 6);
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 20136);
            holder.lastClickLikeTime = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - holder.lastClickLikeTime < 1000) {
                holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 20136);
                holder.lastClickLikeTime = System.currentTimeMillis();
            } else {
                holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 7);
            }
        }
    }
    
    /**
     * Praise taps send nothing for machine posts.
     */
    @Override
    public void onPraiseClick(PostEntity postEntity) {
    }
}
