/*
 * Update listener that sets the bottom panel's bottom margin to a fraction of the target as the
 * animator runs from 0 to 1.
 */
package com.torlabex.comment.ui;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class PanelHeightAnimator implements ValueAnimator.AnimatorUpdateListener {

    final CommentInputView inputView;
    final int targetMargin;

    PanelHeightAnimator(CommentInputView owner, int target) {
        this.inputView = owner;
        this.targetMargin = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        float fraction = (Float) anim.getAnimatedValue();
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) inputView.bottomPanel.getLayoutParams();
        // For example, a target of 840 at fraction 0.25 gives a margin of 210; the margin restarts
        // from zero, not from its previous value.
        lp.bottomMargin = (int) (targetMargin * fraction);
        inputView.bottomPanel.requestLayout();
    }
}
