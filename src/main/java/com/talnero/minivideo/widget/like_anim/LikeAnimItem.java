package com.talnero.minivideo.widget.like_anim;

import android.graphics.Canvas;

/**
 * One moving item of a like animation: advanced by {@link #update(long)} each frame, then drawn,
 * until it is no longer active.
 */
public interface LikeAnimItem {
    void draw(Canvas canvas);

    boolean isActive();

    void update(long delta);
}
