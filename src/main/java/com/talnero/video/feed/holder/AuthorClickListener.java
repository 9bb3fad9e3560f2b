/*
 * Forwards taps on the author name or avatar to the holder's item-click listener as child event 8,
 * dropping fast repeated clicks and doing nothing when no listener is attached.
 */
package com.talnero.video.feed.holder;

import android.view.View;

import com.talnero.core.utils.ui.ViewStateUtils;

class AuthorClickListener implements View.OnClickListener {

    final FeedVideoCardWithAuthorViewHolder holder;

    AuthorClickListener(FeedVideoCardWithAuthorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (ViewStateUtils.isFastClick(v)) {
            return;
        }
        if (null != holder.getOnHolderItemClickListener()) {
            // author click
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 8);
        }
    }
}
