/*
 * Shows download progress as the module's total size plus a donut progress bar that animates
 * toward each new percentage. The bundle manager calls updateDownloadSize and updateProgress as
 * byte counts arrive. A ValueAnimator drives the bar through ProgressAnimatorListener. Both
 * dismiss paths reset the stored size, the animation and the bar, so no stale progress remains
 * after dismissal.
 */
package com.renvelix.main.pc.navigation.creator;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.minivideo.widget.DonutProgress;
import com.talnero.minivideo.widget.download.BaseDownloadDialog;

import funu.DurationFormatter;

import video.watchit.R;

public class DownloadProgressDialog extends BaseDownloadDialog {
    private TextView mDownloadTextView;
    /**
     * Holds the last total shown, so the size text is not rewritten when the same total repeats.
     * It is 0 after reset.
     */
    private long mTotalSize;

    private TextView mDownloadSizeTextView;
    private ImageView mDownloadCloseView;
    ValueAnimator mValueAnimator;
    DonutProgress mProgressBar;

    private void reset() {
        mTotalSize = 0;
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        if (mProgressBar != null) {
            mProgressBar.setProgress(0.0f);
        }
        isShare = false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        reset();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        reset();
    }

    @Override
    protected void intiView(View view) {
        mDownloadTextView = (TextView) view.findViewById(R.id.pm);
        mDownloadTextView.setText(R.string.oa);
        mProgressBar = view.findViewById(R.id.pi);
        mDownloadSizeTextView = (TextView) view.findViewById(R.id.pk);
        // The size line stays hidden until updateDownloadSize receives a new total while the
        // dialog is showing.
        mDownloadSizeTextView.setVisibility(View.GONE);

        mDownloadCloseView = view.findViewById(R.id.pb);
        // The close button goes through the overridden dismissAllowingStateLoss, so closing also
        // resets progress state.
        mDownloadCloseView.setOnClickListener(view12 -> dismissAllowingStateLoss());
    }

    @Override
    public void updateDownloadSize(long total) {
        // Calls made while hidden leave mTotalSize untouched, so the first call after the dialog
        // shows still fills in the text.
        if (mTotalSize == total || !isShowing()) {
            return;
        }
        mTotalSize = total;
        if (mDownloadSizeTextView != null) {
            mDownloadSizeTextView.setVisibility(View.VISIBLE);
            String string = String.format(getResources().getString(R.string.amy), DurationFormatter.formatSize(total));
            mDownloadSizeTextView.setText(string);
        }
    }

    @Override
    public void updateProgress(int progress) {
        // A running animation is cancelled so the new target replaces it. The bar only moves
        // forward: a progress at or below the current value starts nothing. For example, with the
        // bar at 40, a progress of 65 animates from 40 to 65 over 300 ms.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        if (progress > mProgressBar.getProgress()) {
            // The animator and its listeners are created once; later calls only retarget it
            // through setIntValues.
            if (mValueAnimator == null) {
                mValueAnimator = ValueAnimator.ofInt((int) mProgressBar.getProgress(), progress);
                mValueAnimator.setDuration(300);
                mValueAnimator.addUpdateListener(new ProgressAnimatorListener(this));
                mValueAnimator.addListener(new ProgressEndListener(this, progress));
            }
            mValueAnimator.setIntValues((int) mProgressBar.getProgress(), progress);
            mValueAnimator.start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs;
    }

}
