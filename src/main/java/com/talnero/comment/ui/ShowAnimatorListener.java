/*
 * Handles the start and finish of a comment layout's show animation. The layout is made visible as
 * the animation starts, and its position is set to offset 0 when the animation ends or is
 * cancelled.
 */
package com.talnero.comment.ui;

import android.animation.Animator;
import android.view.View;

class ShowAnimatorListener implements Animator.AnimatorListener {
    final BaseCommentLayout layout;

    ShowAnimatorListener(BaseCommentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.updateViewPosition(0.0F, "onAnimationEnd-show");

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel lands on the same offset 0 as a normal end.
        layout.updateViewPosition(0.0F, "onAnimationCancel-show");
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
