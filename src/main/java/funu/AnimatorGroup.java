package funu;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;

/** Plays animations one after another or all at once (an AnimatorSet); a group can hold groups. */
public class AnimatorGroup extends BaseAnimator {
    public AnimatorGroup() {
        super(new AnimatorSet());
    }

    public void playSequence(BaseAnimator... animators) {
        Animator[] items = new Animator[animators.length];
        for (int i = 0; i < animators.length; i++) {
            items[i] = animators[i].animator;
        }
        ((AnimatorSet) animator).playSequentially(items);
    }

    public void playTogether(BaseAnimator... animators) {
        Animator[] items = new Animator[animators.length];
        for (int i = 0; i < animators.length; i++) {
            items[i] = animators[i].animator;
        }
        ((AnimatorSet) animator).playTogether(items);
    }

    /** The length of each animation in the group, in milliseconds. */
    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }
}
