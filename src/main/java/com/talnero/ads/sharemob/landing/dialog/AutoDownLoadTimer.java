/*
 * Countdown that drives AutoDownLoadDialog. Each tick formats the remaining whole seconds into the
 * dialog's title, and the end hands control to the dialog's countdown-finish listener.
 */
package com.talnero.ads.sharemob.landing.dialog;

import android.os.CountDownTimer;

import video.watchit.R;

class AutoDownLoadTimer extends CountDownTimer {
    final AutoDownLoadDialog dialog;

    AutoDownLoadTimer(AutoDownLoadDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        if (dialog.mOnCountDownFinishListener != null) {
            dialog.mOnCountDownFinishListener.onCountDownFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4300 ms shows 4.
        int second = (int) (millisUntilFinished / 1000);
        // Skips the update when the fragment has no context, such as when it is not attached.
        if (dialog.getContext() != null) {
            if (dialog.getContext().getResources() != null) {
                String text = dialog.getContext().getResources().getString(R.string.bz, second);
                if (dialog.mTitleTextView != null) {
                    dialog.mTitleTextView.setText(text);
                }
            }
        }
    }
}
