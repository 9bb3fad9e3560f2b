/*
 * On each animation frame, makes the gradient radial and sets its radius to the animated value,
 * then sets the layer drawable as the progress view's background again.
 */
package funu;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.talnero.ads.sharemob.views.TextProgress;

final class GradientRadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final GradientDrawable gradient;
    final TextProgress progress;
    final LayerDrawable layer;

    GradientRadiusUpdateListener(GradientDrawable gradientDrawable, TextProgress textProgress, LayerDrawable layerDrawable) {
        this.gradient = gradientDrawable;
        this.progress = textProgress;
        this.layer = layerDrawable;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type fails this cast.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.gradient.setGradientType(1);
        this.gradient.setGradientRadius(floatValue);
        this.progress.setBackground(this.layer);
    }
}
