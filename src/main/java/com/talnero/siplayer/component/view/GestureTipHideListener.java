/*
 * Animator listener that, once a tip animation ends, asks the GestureTipView to schedule its hide
 * with a delay of 450 while the tip is still shown.
 */
package com.talnero.siplayer.component.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class GestureTipHideListener extends AnimatorListenerAdapter {
    final GestureTipView tipView;

    GestureTipHideListener(GestureTipView tipView) {
        this.tipView = tipView;
    }

    @Override  // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Nothing is scheduled if the tip is no longer VISIBLE or its handler field is null.
        if (this.tipView.getVisibility() == View.VISIBLE && this.tipView.handler != null) {
            this.tipView.scheduleHide(450L);
        }
    }
}
