/*
 * Copies each animated integer into the dialog's donut progress bar, but only when it is above the
 * bar's current value, so the bar never moves backward while an animation runs.
 */
package com.renvelix.main.pc.navigation.creator;

import android.animation.ValueAnimator;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final DownloadProgressDialog dialog;

    ProgressAnimatorListener(DownloadProgressDialog downloadProgressDialog) {
        this.dialog = downloadProgressDialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float currentValue = (Integer) valueAnimator.getAnimatedValue();
        if (currentValue > dialog.mProgressBar.getProgress()) {
            dialog.mProgressBar.setProgress(currentValue);
        }
    }
}
