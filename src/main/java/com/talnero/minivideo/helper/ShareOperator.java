/*
 * Replaces a share icon with a Lottie animation chosen by ShareAnimStyle, then brings the icon
 * back when the animation ends. setAnimStyle must come first; start then inflates the ViewStub
 * once, applies scale and assets, hides the icon and plays. The operator listens to its own
 * animation, so onAnimationStart and onAnimationEnd swap icon and animation view, and reset
 * cancels and restores the same state.
 */
package com.talnero.minivideo.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

public class ShareOperator extends AnimatorListenerAdapter implements View.OnClickListener {
    private LottieAnimationView animView;
    private ImageView imageView;
    private ViewStub viewStub;

    /**
     * Drawable put back on the icon after the animation or reset; if never set, the icon is
     * cleared to null.
     */
    private Drawable originalDrawable;

    private ShareAnimStyle animStyle;
    /**
     * Applied to both axes of the animation view on each start; 1 means natural size, 1.2 makes it
     * 20 percent larger.
     */
    private float scale = 1;

    /**
     * Each style pairs a Lottie JSON file with the asset folder holding the images that file
     * refers to.
     */
    public enum ShareAnimStyle {
        WHATS_APP("share_animate/whatsapp/green.json", "share_animate/whatsapp/images"),
        LINE("share_animate/line/green.json", "share_animate/line/images"),
        INSTAGRAM("share_animate/instagram/red.json", "share_animate/instagram/images"),
        MESSENGER("share_animate/messenger/red.json", "share_animate/messenger/images"),
        TELEGRAM("share_animate/telegram/blue.json", "share_animate/telegram/images"),
        TWITTER("share_animate/twitter/blue.json", "share_animate/twitter/images"),
        FACEBOOK("share_animate/facebook/blue.json", "share_animate/facebook/images"),
        SHARE_IT("share_animate/shareit/blue.json", "share_animate/shareit/images");

        public String animPath;
        public String imageAsset;

        ShareAnimStyle(String animPath, String imageAsset) {
            this.animPath = animPath;
            this.imageAsset = imageAsset;
        }
    }

    public ShareOperator(ImageView imageView, ViewStub viewStub) {
        this.imageView = imageView;
        this.viewStub = viewStub;
    }

    private void initAnimation() {
        // A ViewStub can inflate only once, so the view is created on the first start and reused
        // after, and the listener is added just that once.
        if (animView == null) {
            animView = (LottieAnimationView) viewStub.inflate();
            animView.addAnimatorListener(this);
        }
        animView.setScaleX(scale);
        animView.setScaleY(scale);
        animView.setAnimation(animStyle.animPath);
        animView.setImageAssetsFolder(animStyle.imageAsset);
    }

    public void setOriginalDrawable(Drawable drawable) {
        this.originalDrawable = drawable;
    }

    /**
     * Clearing the style makes later start calls no-ops; the icon restore runs only if the
     * animation view was ever inflated.
     */
    public void reset() {
        animStyle = null;
        if (animView != null) {
            animView.cancelAnimation();

            imageView.setScaleX(1);
            imageView.setScaleY(1);
            imageView.setAlpha(1f);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(originalDrawable);

            animView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        imageView.setScaleX(1);
        imageView.setScaleY(1);
        imageView.setAlpha(1f);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(originalDrawable);
        if (animView != null) {
            animView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        imageView.setVisibility(View.INVISIBLE);
        if (animView != null) {
            animView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility is switched here as well as in onAnimationStart, so the swap shows at once.
     */
    public void start() {
        if (animStyle == null) {
            return;
        }
        initAnimation();
        imageView.setVisibility(View.INVISIBLE);
        animView.setVisibility(View.VISIBLE);
        animView.playAnimation();
    }

    public void setAnimStyle(ShareAnimStyle animStyle, float scale) {
        this.animStyle = animStyle;
        this.scale = scale;
    }

    /**
     * Shrinks and fades the given image, which may differ from the operator's own icon, to zero
     * over 300 ms.
     */
    public void animateOutImage(final ImageView imageView) {
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0f);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new ImageHideAnimListener(this));
        set.setDuration(300);
        set.play(scaleXAnim).with(scaleYAnim).with(alphaAnim);
        set.start();
    }
}
