/*
 * Relays row clicks to FollowingLiveItemViewHolder.handleItemClick, dropping each click for which
 * ClickUtils.isFastClick returns true.
 */
package com.talnero.follow.ui.holder;

import android.view.View;

import com.talnero.core.utils.ui.ClickUtils;

class LiveItemClickListener implements View.OnClickListener {

    final FollowingLiveItemViewHolder holder;

    LiveItemClickListener(FollowingLiveItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        if (ClickUtils.isFastClick(v))
            return;
        holder.handleItemClick();
    }
}
