package funu;

import android.animation.Animator;
import android.animation.AnimatorSet;

/** Plays animations one after another (an AnimatorSet); a group can hold groups. */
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
}
