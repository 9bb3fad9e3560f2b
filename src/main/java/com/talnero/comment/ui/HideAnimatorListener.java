/*
 * Finishes the hide animation of a comment layout. Whether the animator ends or is cancelled, it
 * notifies the layout's state listener, moves the layout to its content-height offset and detaches
 * it from its parent.
 */
package com.talnero.comment.ui;

import android.animation.Animator;
import android.view.ViewGroup;

class HideAnimatorListener implements Animator.AnimatorListener {
    final BaseCommentLayout layout;

    HideAnimatorListener(BaseCommentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // The state listener is optional, so a null listener is skipped.
        if (layout.mOnStateChangeListener != null) {
            layout.mOnStateChangeListener.onHide();
        }
        // Pins the layout at mContentHeight, so an end and a cancel leave it in the same place.
        layout.updateViewPosition(layout.mContentHeight, "onAnimationEnd-hide");
        // getParent() is null once the layout is detached, so instanceof fails and removal is
        // skipped.
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (layout.mOnStateChangeListener != null) {
            layout.mOnStateChangeListener.onHide();
        }
        layout.updateViewPosition(layout.mContentHeight, "onAnimationCancel-hide");
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
