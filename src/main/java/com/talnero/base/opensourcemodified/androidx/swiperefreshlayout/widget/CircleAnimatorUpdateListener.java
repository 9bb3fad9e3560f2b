/*
 * Feeds each animated value from a ValueAnimator into the circle view as a rotation fraction; the
 * value must be a Float, or the cast throws.
 */
package com.talnero.base.opensourcemodified.androidx.swiperefreshlayout.widget;

import android.animation.ValueAnimator;

class CircleAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final CircleImageView2 circle;

    CircleAnimatorUpdateListener(CircleImageView2 circle) {
        this.circle =  circle;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float rotation = (Float) animation.getAnimatedValue();
        circle.setRotationFraction(rotation);
    }
}
