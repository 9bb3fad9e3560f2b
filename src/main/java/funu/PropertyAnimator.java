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
}
