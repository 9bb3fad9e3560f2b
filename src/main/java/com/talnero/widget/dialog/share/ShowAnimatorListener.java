package com.talnero.widget.dialog.share;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Shows the panel when its slide-in starts, so it does not flash at its final place first.
 */
class ShowAnimatorListener extends AnimatorListenerAdapter {
    final ShareDialogFragment.DialogController controller;

    ShowAnimatorListener(ShareDialogFragment.DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        controller.panelView.setVisibility(android.view.View.VISIBLE);
    }
}
