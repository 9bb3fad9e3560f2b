/*
 * Listener for FadeSlideAnimator.show: on end it hides the sliding view and restores the faded
 * view to full alpha and visible, then reports to the callback.
 */
package com.talnero.minivideo.helper;

import android.animation.Animator;
import android.view.View;

class HideAnimListener implements Animator.AnimatorListener {
    final FadeSlideAnimator owner;

    final FadeSlideAnimator.AnimationCallback callback;

    /**
     * Cancel only forwards to the callback; views are left wherever the animation stopped.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        callback.onAnimationCancel();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.toView.setVisibility(View.INVISIBLE);
        owner.fromView.setAlpha(1);
        owner.fromView.setVisibility(View.VISIBLE);
        callback.onAnimationEnd();
    }

    HideAnimListener(FadeSlideAnimator owner, FadeSlideAnimator.AnimationCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
