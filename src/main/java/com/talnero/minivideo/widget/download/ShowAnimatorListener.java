package com.talnero.minivideo.widget.download;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Reveals the progress dialog's container as its slide-in starts.
 */
final class ShowAnimatorListener extends AnimatorListenerAdapter {
    final DownloadProgressDialog2 dialog;

    ShowAnimatorListener(DownloadProgressDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        dialog.mContainerView.setVisibility(View.VISIBLE);
    }
}
