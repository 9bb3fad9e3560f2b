/*
 * Reports taps on the video title as child event 10 to the holder's item-click listener, ignoring
 * fast repeated clicks and doing nothing when no listener is set.
 */
package com.talnero.video.feed.holder;

import android.view.View;

import com.talnero.core.utils.ui.ViewStateUtils;

class VideoTitleClickListener implements View.OnClickListener{

    final FeedVideoCardWithAuthorViewHolder holder;

    VideoTitleClickListener(FeedVideoCardWithAuthorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (ViewStateUtils.isFastClick(v)) {
            return;
        }
        if (null != holder.getOnHolderItemClickListener()) {
            // title click
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 10);
        }
    }
}
