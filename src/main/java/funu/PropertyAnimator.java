package funu;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

/** Animates one float property of a target (an ObjectAnimator). */
public class PropertyAnimator extends BaseAnimator {
    private PropertyAnimator(ObjectAnimator animator) {
        super(animator);
    }

    public static PropertyAnimator ofFloat(Object target, String property, float... values) {
        return new PropertyAnimator(ObjectAnimator.ofFloat(target, property, values));
    }

    public PropertyAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    /** How often it plays again after the first time; -1 (ValueAnimator.INFINITE) for ever. */
    public void setRepeatCount(int count) {
        ((ObjectAnimator) animator).setRepeatCount(count);
    }

    /** 1 (ValueAnimator.RESTART) starts each repeat over, 2 (REVERSE) plays it backwards. */
    public void setRepeatMode(int mode) {
        ((ObjectAnimator) animator).setRepeatMode(mode);
    }
}
