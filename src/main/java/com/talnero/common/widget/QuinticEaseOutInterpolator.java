/*
 * Quintic ease-out, (t-1)^5 + 1, fast at the start and slowing to a stop, for example t=0.5 gives
 * 1 - 0.03125 = 0.96875.
 */
package com.talnero.common.widget;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator implements Interpolator {
    QuinticEaseOutInterpolator() {
    }

    public float getInterpolation(float f) {
        float f2 = f - 1.0f;
        return (f2 * f2 * f2 * f2 * f2) + 1.0f;
    }
}
