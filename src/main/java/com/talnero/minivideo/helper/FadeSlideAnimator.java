/*
 * Fades one view group while sliding another vertically, as a pair of animations that run together
 * for the set duration. Both views must be set before hide or show; if either is null the call
 * returns without animating or calling back. The package-visible view fields let the two listeners
 * reset visibility and alpha around the animation.
 */
package com.talnero.minivideo.helper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

public class FadeSlideAnimator {
    ViewGroup fromView;
    ViewGroup toView;
    /**
     * Milliseconds; 1000 unless setDuration changes it. translationDistance defaults to 0, which
     * gives a pure fade with no slide.
     */
    private long duration = 1000L;
    private float translationDistance;

    public interface AnimationCallback {
        void onAnimationEnd();

        void onAnimationCancel();
    }

    public FadeSlideAnimator() {
    }

    public FadeSlideAnimator setFromView(ViewGroup fromView) {
        this.fromView = fromView;
        return this;
    }

    public FadeSlideAnimator setToView(ViewGroup toView) {
        this.toView = toView;
        return this;
    }

    public FadeSlideAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public FadeSlideAnimator setTranslationDistance(float slideDistance) {
        this.translationDistance = slideDistance;
        return this;
    }

    public void hide(AnimationCallback callback) {
        if (fromView == null || toView == null)
            return;
        // toView starts hidden at the offset; ShowAnimListener makes it visible when the set
        // starts, so with a distance of 100 it appears already moving from 100 toward 0.
        toView.setVisibility(View.INVISIBLE);
        toView.setTranslationY(translationDistance);
        ObjectAnimator alphaFromView = ObjectAnimator.ofFloat(fromView, "alpha", 1f, 0f);
        ObjectAnimator tranToView = ObjectAnimator.ofFloat(toView, "translationY", translationDistance, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaFromView, tranToView);
        animatorSet.setDuration(duration);
        animatorSet.addListener(new ShowAnimListener(this, callback));
        animatorSet.start();
    }

    public void show(AnimationCallback callback) {
        if (fromView == null || toView == null)
            return;

        // Reverse of hide: fromView fades back in while toView slides from 0 out to
        // translationDistance, then HideAnimListener hides toView.
        ObjectAnimator alphaFromView = ObjectAnimator.ofFloat(fromView, "alpha", 0f, 1f);
        ObjectAnimator tranToView = ObjectAnimator.ofFloat(toView, "translationY", 0f, translationDistance);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaFromView, tranToView);
        animatorSet.setDuration(duration);
        animatorSet.addListener(new HideAnimListener(this, callback));
        animatorSet.start();
    }
}
