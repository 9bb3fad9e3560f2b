package com.talnero.siplayer.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen player's swipe tips: a row of arrows that light up one after another.
 */
public final class AnimUtils {
    private static final long STEP = 200;

    private AnimUtils() {
    }

    /** The arrows fade in one after another, then all fade out. */
    public static Animator createTipAnimator(List<View> views) {
        List<Animator> steps = new ArrayList<>();
        for (View view : views) {
            steps.add(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(STEP));
        }
        AnimatorSet fadeIn = new AnimatorSet();
        fadeIn.playSequentially(steps);
        List<Animator> fadeOuts = new ArrayList<>();
        for (View view : views) {
            fadeOuts.add(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(STEP));
        }
        AnimatorSet fadeOut = new AnimatorSet();
        fadeOut.playTogether(fadeOuts);
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(fadeIn, fadeOut);
        return all;
    }

    /** Both rows start hidden. */
    public static void resetTipViews(List<View> left, List<View> right) {
        for (View view : left) {
            view.setAlpha(0f);
        }
        for (View view : right) {
            view.setAlpha(0f);
        }
    }

    /** Plays animator from its start, listener told of its end. */
    public static void startAnimator(Animator.AnimatorListener listener, Animator animator) {
        animator.cancel();
        animator.removeAllListeners();
        animator.addListener(listener);
        animator.start();
    }
}
