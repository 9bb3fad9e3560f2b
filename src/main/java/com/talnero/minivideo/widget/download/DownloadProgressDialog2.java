/*
 * Shows a download's thumbnail, name, progress and size in a panel that fades and slides in, and
 * it can be dismissed and shown again with cleared state. intiView binds the record's data,
 * reports a show event whose path depends on isShare, and posts a ShowPostRunnable on the
 * container. updateProgress and updateDownloadSize then refresh the bar and the texts.
 * startDismissAnim plays the reverse animation once per showing. dismiss and
 * dismissAllowingStateLoss both call reset, so the next show starts at zero progress with isShare
 * false.
 */
package com.talnero.minivideo.widget.download;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.lenovo.anyshare.imageloader.ImageLoadHelper;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;

import funu.ContentTypeIcons;
import funu.DurationFormatter;
import funu.StatsReporter;

import video.watchit.R;

public class DownloadProgressDialog2 extends BaseDownloadDialog {
    /**
     * Panel that moves vertically; its height sets how far both animations slide it.
     */
    View mContainerView;
    private View mView;

    private DownloadRecord mDownloadRecord;

    private ProgressBar mProgressBar;
    private TextView mProgressText;
    private TextView mDownloadSizeTextView;
    private ImageView mDownloadCloseView;

    /**
     * Last size shown. It starts at 0, so an update with 0 is ignored and the size text stays
     * invisible.
     */
    private long mTotalSize;

    /**
     * Set by startDismissAnim and cleared by reset, so repeated taps during the exit animation do
     * not start another one.
     */
    private boolean mIsDismissing = false;

    public DownloadProgressDialog2(DownloadRecord downloadRecord) {
        super();
        this.mDownloadRecord = downloadRecord;
    }

    /**
     * Runs after every dismiss. Since isShare is cleared here, setShare must be called again
     * before the next show for the share label and stats path to apply.
     */
    private void reset() {
        mTotalSize = 0;
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
        }
        if (mDownloadCloseView != null) {
            mDownloadCloseView.setVisibility(View.GONE);
        }
        isShare = false;
        mIsDismissing = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ht;
    }

    final void startShowAnim() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mView, "alpha", 0f, 1f);
        // The container starts one container height below its resting place and slides up while
        // the root fades in; both animations run together over 200 ms. If the container has not
        // been laid out yet, getHeight is 0 and only the fade is seen.
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(mContainerView, "translationY", mContainerView.getHeight(), 0f);
        animatorSet.setDuration(200L);
        animatorSet.playTogether(alphaAnim, translationYAnim);
        animatorSet.addListener(new ShowAnimatorListener(this));
        animatorSet.start();
    }

    @Override
    protected int getDialogAnimations() {
        // No window animation, because the view animators handle entry and exit.
        return 0;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.reset();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        this.reset();
    }

    @Override
    protected void intiView(View v) {
        mView = v.findViewById(R.id.f8);
        mContainerView = v.findViewById(R.id.po);
        mProgressBar = v.findViewById(R.id.ako);
        mProgressText = v.findViewById(R.id.ate);
        ImageView mMediaImageView = v.findViewById(R.id.aw_);
        ImageLoadHelper.loadImage(Glide.with(mContext), mDownloadRecord.getItem().getThumbnailPath(), mMediaImageView, ContentTypeIcons.getIconRes(ContentType.VIDEO));

        TextView mMediaDescTextView = v.findViewById(R.id.awr);
        mMediaDescTextView.setText(mDownloadRecord.getDisplayName());

        TextView shareTextView = v.findViewById(R.id.p8);
        // The label changes only when isShare is set; otherwise the layout's own text stays.
        if (isShare) {
            shareTextView.setText(AppContext.getContext().getString(R.string.a4r));
        }

        mDownloadSizeTextView = v.findViewById(R.id.pk);
        // Hidden until updateDownloadSize first receives a new size.
        mDownloadSizeTextView.setVisibility(View.INVISIBLE);

        mDownloadCloseView = v.findViewById(R.id.pb);
        mDownloadCloseView.setVisibility(View.VISIBLE);
        mDownloadCloseView.setOnClickListener(new DownloadCloseClickListener(this));

        // The reported path is mPveCur followed by /downloading_share/x when isShare is set, or
        // /downloading/x otherwise.
        StatsReporter.reportShow(this.isShare ? mPveCur + "/downloading_share/x" : mPveCur + "/downloading/x");
        // Posting defers the runnable to the container's message queue, so it runs after the
        // current layout work.
        mContainerView.post(new ShowPostRunnable(this));
    }

    @Override
    public void setShare(boolean isShare) {
        this.isShare = isShare;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && manager.isDestroyed()) {
            return;
        }
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void startDismissAnim() {
        // Calls made while an exit is already running return here.
        if (mIsDismissing) {
            return;
        }

        mIsDismissing = true;
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mView, "alpha", 1f, 0f);
        // Reverse of the show animation: the container slides down by its own height while the
        // root fades out over 200 ms.
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(mContainerView, "translationY", 0f, mContainerView.getHeight());
        animatorSet.setDuration(200L);
        animatorSet.playTogether(alphaAnim, translationYAnim);
        animatorSet.addListener(new DismissAnimatorListener2(this));
        animatorSet.start();
    }

    @Override
    public void updateDownloadSize(long totalSize) {
        // An unchanged size skips the formatting and the view update. For example, two calls with
        // 1048576 format the text once, and a later call with 2097152 updates it again.
        if (mTotalSize == totalSize) {
            return;
        }
        mTotalSize = totalSize;
        if (mDownloadSizeTextView != null) {
            mDownloadSizeTextView.setVisibility(View.VISIBLE);
            mDownloadSizeTextView.setText(String.format(getResources().getString(R.string.amy), DurationFormatter.formatSize(totalSize)));
        }
    }

    @Override
    public void updateProgress(int process) {
        // Requires intiView to have run, since the bar and the text view are assigned there. For
        // example, 42 sets the bar to 42 and the text to "42%".
        mProgressBar.setProgress(process);
        mProgressText.setText(""+process + "%");
    }
}
