package com.renvelix.main.home.subs.feed;

import android.view.View;

/** 提供点赞锚点 View 的接口 */
public interface LikeAnchorViewProvider {

    /** 获取点赞按钮的锚点 View */
    View getLikeAnchorView();
}
