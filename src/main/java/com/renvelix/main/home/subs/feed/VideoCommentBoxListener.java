/*
 * Forwards the video card's comment box actions to the SubsVideoCardViewHolder's item click
 * listener, using -1 as the index for item events. It also adjusts the card's bottom padding when
 * the comment area is tapped. Each forwarding method does nothing when the holder has no listener.
 */
package com.renvelix.main.home.subs.feed;

import androidx.core.view.ViewCompat;

import com.renvelix.main.home.subs.feed.widgets.VideoBottomCommentBox;
import com.talnero.core.lang.AppContext;
import com.talnero.entity.item.SZItem;

import funu.Comment2;

import kotlin.Triple;

import video.watchit.R;

class VideoCommentBoxListener implements VideoBottomCommentBox.OnItemClickListener {

    final SubsVideoCardViewHolder holder;

    VideoCommentBoxListener(SubsVideoCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCommentClick(Comment2 comment) {
        if (holder.getOnHolderItemClickListener() != null) {
            // A tapped comment is the payload of 20129.
            holder.getOnHolderItemClickListener().onHolderChildItemEvent(holder, -1, comment, 20129);
        }
    }

    @Override
    public void onOpenCommentPage(SZItem item) {
        if (holder.getOnHolderItemClickListener() != null) {
            // Opening the comment page is a child-view event, 20131, with no payload.
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 20131);
        }
    }

    @Override
    public void onItemClick(SZItem item) {
        if (holder.getOnHolderItemClickListener() != null) {
            // An item tap sends the SZItem as the payload of 20130.
            holder.getOnHolderItemClickListener().onHolderChildItemEvent(holder, -1, item, 20130);
        }
    }

    @Override
    public void onEmojiSelected(SZItem item, String key, String text) {
        if (holder.getOnHolderItemClickListener() != null) {
            // The item, emoji key and text travel together as one Triple payload for 20132.
            holder.getOnHolderItemClickListener().onHolderChildItemEvent(holder, -1, new Triple<>(item, key, text), 20132);
        }
    }

    @Override
    public void onCommentAreaClick() {
        // Sets the bottom padding to R.dimen.ir, the value onBindViewHolder uses for cards with
        // comments, but only when it differs. A tap on a card bound with R.dimen.gd widens it, and
        // later taps change nothing.
        if (holder.itemView != null && holder.itemView.getPaddingBottom() != AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ir)) {
            ViewCompat.setPaddingRelative(
                holder.itemView, holder.itemView.getPaddingStart(), holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingEnd(), AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ir));
        }
    }
}
