package com.talnero.minivideo.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends ShareOperator.animateOutImage: once the share icon has shrunk out, the share target's
 * animation plays in its place (ShareOperator.start; nothing without a style).
 */
final class ImageHideAnimListener extends AnimatorListenerAdapter {
    final ShareOperator owner;

    ImageHideAnimListener(ShareOperator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.start();
    }
}
