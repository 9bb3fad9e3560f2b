/*
 * Avatar with an optional looping pulse around it. loadAvatar shows a fixed drawable for an empty
 * URL, otherwise a bordered image through ImageLoader. startAnimation shows the fixed and pulse
 * circles and builds one AnimatorGroup on first use, reusing it afterwards; resetAnimation cancels
 * it, hides both circles and restores the avatar's scale. supportsScale, read only when the group
 * is built, decides whether the avatar scales along with the pulse.
 */
package com.talnero.video.feed.holder.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.imageloader.GlideContext;
import com.talnero.imageloader.ImageLoader;

import funu.AnimatorGroup;
import funu.PropertyAnimator;

import video.watchit.R;

public class SubsAvatarView extends FrameLayout {

    private ImageView mAvatarView;
    private View mFixedSubsCircle;
    private View mPulseCircle;
    private AnimatorGroup mAnimatorSet;
    private boolean mScaleEnabled = false;

    public SubsAvatarView(Context context) {
        this(context, null);
    }

    public SubsAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubsAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.qw, this);
        mAvatarView = findViewById(R.id.a10);
        mFixedSubsCircle = findViewById(R.id.a11);
        mPulseCircle = findViewById(R.id.a12);
    }

    public void loadAvatar(String url, RequestManager requestManager) {
        loadAvatar(url, requestManager, 0.5F);
    }

    public void loadAvatar(String url, RequestManager requestManager, float ratio) {
        if (TextUtils.isEmpty(url)) {
            mAvatarView.setImageResource(R.drawable.q2);
        } else {
            // A null request manager falls back to one from GlideContext for this view's context.
            if (requestManager == null) {
                requestManager = GlideContext.getRequestManager(getContext());
            }
            ImageLoader.loadWithBorder(
                    requestManager,
                    url,
                    mAvatarView,
                    R.drawable.q3,
                    ratio,
                    getResources().getColor(R.color.gn));
        }
    }

    /** Starts the animation; returns true if it was not already running. */
    public boolean startAnimation() {
        // The circles are shown on every call, even when the group is already running and false is
        // returned.
        mFixedSubsCircle.setVisibility(View.VISIBLE);
        mPulseCircle.setVisibility(View.VISIBLE);

        if (mAnimatorSet == null) {
            PropertyAnimator scaleXAnimator = null;
            PropertyAnimator scaleYAnimator = null;
            if (supportsScale()) {
                // The avatar moves between 90% and full size.
                scaleXAnimator =
                        PropertyAnimator.ofFloat(mAvatarView, "scaleX", new float[] {0.9f, 1.0f});
                scaleYAnimator =
                        PropertyAnimator.ofFloat(mAvatarView, "scaleY", new float[] {0.9f, 1.0f});
                // infinite repeat, reverse mode
                scaleXAnimator.setRepeatCount(-1);
                scaleYAnimator.setRepeatCount(-1);
                scaleXAnimator.setRepeatMode(2);
                scaleYAnimator.setRepeatMode(2);
            }

            // The pulse circle grows from 1.0 to 1.3 while fading from 0.8 to 0, then restarts, so
            // it reads as a ring spreading outward.
            PropertyAnimator pulseScaleXAnimator =
                    PropertyAnimator.ofFloat(mPulseCircle, "scaleX", new float[] {1.f, 1.3f});
            PropertyAnimator pulseScaleYAnimator =
                    PropertyAnimator.ofFloat(mPulseCircle, "scaleY", new float[] {1.f, 1.3f});
            PropertyAnimator pulseAlphaAnimator =
                    PropertyAnimator.ofFloat(mPulseCircle, "alpha", new float[] {0.8f, 0f});

            // infinite repeat, restart mode
            pulseScaleXAnimator.setRepeatCount(-1);
            pulseScaleYAnimator.setRepeatCount(-1);
            pulseScaleYAnimator.setRepeatMode(1);
            pulseScaleXAnimator.setRepeatMode(1);
            pulseAlphaAnimator.setRepeatCount(-1);
            pulseAlphaAnimator.setRepeatMode(1);

            mAnimatorSet = new AnimatorGroup();
            // The two scale animators are both set or both null, depending on supportsScale, so
            // this picks a three- or five-animator group.
            if (scaleXAnimator == null || scaleYAnimator == null) {
                mAnimatorSet.playTogether(
                        pulseScaleXAnimator, pulseScaleYAnimator, pulseAlphaAnimator);
            } else {
                mAnimatorSet.playTogether(
                        scaleXAnimator,
                        scaleYAnimator,
                        pulseScaleXAnimator,
                        pulseScaleYAnimator,
                        pulseAlphaAnimator);
            }
            // One 800 ms duration and one interpolator are set on the group as a whole.
            mAnimatorSet.setDuration(800);
            mAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        // True only when this call starts the group; while it runs, a call just re-shows the
        // circles.
        if (!mAnimatorSet.isRunning()) {
            mAnimatorSet.start();
            return true;
        }
        return false;
    }

    public void resetAnimation() {
        if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
        mFixedSubsCircle.setVisibility(View.GONE);
        mPulseCircle.setVisibility(View.GONE);
        // A hidden avatar keeps whatever scale the cancelled animation left.
        if (mAvatarView.getVisibility() == View.VISIBLE) {
            mAvatarView.setScaleX(1.0f);
            mAvatarView.setScaleY(1.0f);
        }
    }

    protected View getFixedSubsCircle() {
        return mFixedSubsCircle;
    }

    protected boolean supportsScale() {
        return true;
    }

    public void setAvatarMargin(int margin) {
        if (mAvatarView != null) {
            // The argument is a dimension resource id, turned into pixels and used on all four
            // sides; layout params without margins are left alone.
            margin = getContext().getResources().getDimensionPixelSize(margin);
            ViewGroup.LayoutParams layoutParams = mAvatarView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((MarginLayoutParams) layoutParams).setMargins(margin, margin, margin, margin);
            }
        }
    }
}
