package com.talnero.minivideo.widget.download;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Closes the progress dialog once its slide-out has played.
 */
final class DismissAnimatorListener2 extends AnimatorListenerAdapter {
    final DownloadProgressDialog2 dialog;

    DismissAnimatorListener2(DownloadProgressDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.dismissAllowingStateLoss();
    }
}
