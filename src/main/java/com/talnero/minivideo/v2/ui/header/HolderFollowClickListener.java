/*
 * Handles the follow button on a video card. Following the item's own author is refused when that
 * author is the logged-in user; otherwise the holder follows with the card as the source.
 */
package com.talnero.minivideo.v2.ui.header;

import com.talnero.follow.FollowFrom;
import com.talnero.follow.ui.view.FollowStatusView;

import funu.LoginManager;

import video.watchit.R;

class HolderFollowClickListener
        implements FollowStatusView.FollowClickListener {
    final ImmersiveVideoHolder holder;

    HolderFollowClickListener(ImmersiveVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFollowClick() {
        // Following oneself is not allowed
        if (holder.item.getAuthor().getId()
                .equals(LoginManager.getUserId())) {
            com.talnero.core.utils.ui.ToastUtils.showToastRes(R.string.rk, 0);
            // Stops the follow card from showing again next time, then closes it.
            holder.followCard.setShowNextTime(false);
            holder.followCard.dismiss();
            return;
        }
        holder.onFollowClick(FollowFrom.CARD);
    }
}
