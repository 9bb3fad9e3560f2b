package com.talnero.widget.dialog.share;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Closes the dialog once the panel has slid out, also when the animation is cut short.
 */
class HideAnimatorListener extends AnimatorListenerAdapter {
    final ShareDialogFragment.DialogController controller;

    HideAnimatorListener(ShareDialogFragment.DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.dismiss();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        controller.dismiss();
    }
}
