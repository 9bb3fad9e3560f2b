/*
 * Moves the comment layout on each frame of the show animation. It passes the animator's current
 * int value to updateViewPosition, tagged with the phase name.
 */
package com.talnero.comment.ui;

import android.animation.ValueAnimator;

class ShowUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BaseCommentLayout layout;

    ShowUpdateListener(BaseCommentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        layout.updateViewPosition(animatedValue, "onAnimationUpdate-show");
    }
}
