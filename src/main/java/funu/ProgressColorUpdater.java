/*
 * Animator update listener that, on every frame, writes the animated color into a GradientDrawable
 * and sets the LayerDrawable on the TextProgress view.
 */
package funu;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.talnero.ads.sharemob.views.TextProgress;

final class ProgressColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final TextProgress progressView;
    final LayerDrawable progressDrawable;
    final GradientDrawable background;


    ProgressColorUpdater(GradientDrawable gradientDrawable, TextProgress textProgress, LayerDrawable layerDrawable) {
        background = gradientDrawable;
        progressView = textProgress;
        progressDrawable = layerDrawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values, such as ARGB colors from an ArgbEvaluator; any
        // other type throws ClassCastException.
        int color = (Integer) animator.getAnimatedValue();
        background.setColor(color);
        progressView.setProgressDrawable(progressDrawable);
    }
}
