/*
 * Listens to the popup's slide animation and hides the popup once the animation ends, so the popup
 * closes on its own after playing.
 */
package com.talnero.rateui.ui;

import funu.AnimatorListenerBase;
import funu.BaseAnimator;

class TipsAnimatorListener extends AnimatorListenerBase {

    private final TipsPopupView owner;

    TipsAnimatorListener(TipsPopupView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimStart(BaseAnimator animation) {
        super.onAnimStart(animation);
    }

    @Override
    public void onAnimEnd(BaseAnimator animation) {
        super.onAnimEnd(animation);
        owner.hide();
    }
}
