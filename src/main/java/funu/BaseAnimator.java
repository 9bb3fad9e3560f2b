package funu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** An animation over the platform's Animator, with listeners of this package's kind. */
public class BaseAnimator {
    final Animator animator;

    BaseAnimator(Animator animator) {
        this.animator = animator;
    }

    public void addListener(final AnimatorListenerBase listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimStart(BaseAnimator.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimEnd(BaseAnimator.this);
            }
        });
    }

    public void start() {
        animator.start();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void cancel() {
        animator.cancel();
    }
}
