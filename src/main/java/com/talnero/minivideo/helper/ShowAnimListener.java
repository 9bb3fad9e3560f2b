/*
 * Listener for FadeSlideAnimator.hide: it makes the sliding view visible as the animation starts
 * and forwards end and cancel to the callback without touching the views.
 */
package com.talnero.minivideo.helper;

import android.animation.Animator;
import android.view.View;

class ShowAnimListener implements Animator.AnimatorListener {
    final FadeSlideAnimator owner;

    final FadeSlideAnimator.AnimationCallback callback;

    @Override
    public void onAnimationCancel(Animator animation) {
        callback.onAnimationCancel();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.toView.setVisibility(View.VISIBLE);
    }

    ShowAnimListener(FadeSlideAnimator owner, FadeSlideAnimator.AnimationCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.onAnimationEnd();
    }
}
