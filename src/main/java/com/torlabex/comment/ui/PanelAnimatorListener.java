package com.torlabex.comment.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Gives the input its focus back once the panel has moved above the keyboard.
 */
class PanelAnimatorListener extends AnimatorListenerAdapter {
    final CommentInputView inputView;

    PanelAnimatorListener(CommentInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        inputView.requestInputFocusDelayed();
    }
}
