package funu;

/** An {@link AnimatorBase.AnimatorListener} that does nothing; a listener overrides what it needs. */
public class SimpleAnimatorListener implements AnimatorBase.AnimatorListener {
    @Override
    public void onAnimationStart(AnimatorBase animation) {
    }

    @Override
    public void onAnimationEnd(AnimatorBase animation) {
    }

    @Override
    public void onAnimationCancel(AnimatorBase animation) {
    }

    @Override
    public void onAnimationRepeat(AnimatorBase animation) {
    }
}
