package funu;

/** Hears an animation start and end; both do nothing unless overridden. */
public class AnimatorListenerBase {
    public void onAnimStart(BaseAnimator animation) {
    }

    public void onAnimEnd(BaseAnimator animation) {
    }
}
