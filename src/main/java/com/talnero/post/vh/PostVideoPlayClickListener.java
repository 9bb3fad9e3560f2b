/*
 * Hands every tap straight to the video holder's onClickPlayEvent. The clicked view is ignored,
 * and no item or position is passed.
 */
package com.talnero.post.vh;

import android.view.View;

final class PostVideoPlayClickListener implements View.OnClickListener {
    final PostVideoItemViewHolder holder;

    PostVideoPlayClickListener(PostVideoItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.onClickPlayEvent();
    }
}
