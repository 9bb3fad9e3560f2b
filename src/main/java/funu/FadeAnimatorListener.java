/*
 * Listener for an overlay's show or hide animation: when showing, the content view becomes visible
 * as the animation starts; when hiding, it is set to GONE as the animation ends. In both cases the
 * view's animating flag is cleared at the end.
 */
package funu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FadeAnimatorListener extends AnimatorListenerAdapter {
    final boolean show;
    final OverlayView view;

    FadeAnimatorListener(OverlayView overlayView, boolean z) {
        this.view = overlayView;
        this.show = z;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (!this.show) {
            this.view.contentView.setVisibility(View.GONE);
        }
        this.view.animating = false;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        if (this.show) {
            this.view.contentView.setVisibility(View.VISIBLE);
        }
    }
}
