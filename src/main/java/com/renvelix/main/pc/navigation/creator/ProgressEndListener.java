package com.renvelix.main.pc.navigation.creator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Sets the bar to the animation's target once it ends, so a frame skipped at the end leaves no
 * gap.
 */
class ProgressEndListener extends AnimatorListenerAdapter {
    final DownloadProgressDialog dialog;
    final int progress;

    ProgressEndListener(DownloadProgressDialog dialog, int progress) {
        this.dialog = dialog;
        this.progress = progress;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (progress > dialog.mProgressBar.getProgress()) {
            dialog.mProgressBar.setProgress(progress);
        }
    }
}
