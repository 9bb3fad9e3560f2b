package com.talnero.minivideo.widget;

import android.view.View;

import com.talnero.like.LikeFrom;

/**
 * Callbacks for like, tap and long-press on a video item.
 */
public interface LikeActionListener {

    /**
     * 点赞
     */
    void onLikeClick(View view, LikeFrom from);

    /**
     * 相当于单击事件
     */
    void onItemClick(View view);

    /**
     * 相当于长按事件
     */
    void onItemLongClick(View view);

    /** The landscape player switches to resolution (auto: chosen by the player). */
    default void onSwitchResolution(boolean auto, String resolution) {
    }

    /** The landscape player now plays resolution. */
    default void onUpdateResolution(boolean auto, String resolution) {
    }
}
