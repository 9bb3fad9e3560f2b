/*
 * Routes the like widget's callbacks to the holder: like clicks go to handleLike with their
 * source, long presses open the overflow menu, and plain item clicks go to onCloseClick.
 */
package com.talnero.minivideo.v2.ui.header;

import android.view.View;

import com.talnero.like.LikeFrom;

class HolderLikeActionListener implements com.talnero.minivideo.widget.LikeActionListener {
    final ImmersiveVideoHolder holder;

    HolderLikeActionListener(ImmersiveVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLikeClick(View view, LikeFrom from) {
        holder.handleLike(view, from);
    }

    @Override
    public void onItemLongClick(View view) {
        holder.onOverflowClick(view);
    }

    @Override
    public void onItemClick(View view) {
        holder.onCloseClick(view);
    }
}
