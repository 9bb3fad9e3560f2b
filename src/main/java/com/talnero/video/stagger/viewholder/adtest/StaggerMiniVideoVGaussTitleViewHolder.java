/*
 * Adds nothing to StaggerVideoVGaussTitleViewHolder; its constructor forwards to the
 * default-layout constructor, which uses layout t4.
 */
package com.talnero.video.stagger.viewholder.adtest;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;

// 小视频 <封面 + Title + 标签>
public class StaggerMiniVideoVGaussTitleViewHolder extends StaggerVideoVGaussTitleViewHolder {

    public StaggerMiniVideoVGaussTitleViewHolder(ViewGroup parent, RequestManager requestManager, String mPortal) {
        super(parent, requestManager, mPortal);
    }
}
