/*
 * Adds nothing to StaggerVideoCardWithLabelHolder: the constructor passes all arguments to the
 * default-layout constructor, so this holder uses layout t5.
 */
package com.talnero.video.stagger.viewholder.adtest;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;

// 小视频卡片 + 文字标签
public class StaggerMiniVideoCardWithLabelHolder extends StaggerVideoCardWithLabelHolder {

    public StaggerMiniVideoCardWithLabelHolder(ViewGroup parent, String mPortal, RequestManager requestManager, boolean isAppendTab) {
        super(parent, mPortal, requestManager, isAppendTab);
    }
}
