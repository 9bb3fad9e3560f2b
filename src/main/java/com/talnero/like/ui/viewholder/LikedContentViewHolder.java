package com.talnero.like.ui.viewholder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;

/**
 * A liked entry's row whose tap outside edit mode is reported as event 27 (the liked content's
 * own open), as its click, long-click and menu listeners send it. No adapter of the liked list
 * creates one: its rows are {@link LikeVideoHolder}s.
 */
public abstract class LikedContentViewHolder extends BaseLikeViewHolder {
    public LikedContentViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, requestManager);
    }
}
