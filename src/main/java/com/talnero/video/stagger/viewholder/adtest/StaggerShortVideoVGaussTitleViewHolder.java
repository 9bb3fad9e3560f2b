/*
 * Adds nothing to StaggerVideoVGaussTitleViewHolder; its constructor forwards to the
 * default-layout constructor, so this holder uses layout t4.
 */
package com.talnero.video.stagger.viewholder.adtest;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;

// 短视频 <封面 + Title + 标签>
public class StaggerShortVideoVGaussTitleViewHolder extends StaggerVideoVGaussTitleViewHolder{

    public StaggerShortVideoVGaussTitleViewHolder(ViewGroup parent, RequestManager requestManager, String mPortal) {
        super(parent, requestManager, mPortal);
    }
}
