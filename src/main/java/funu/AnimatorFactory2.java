/*
 * Builds an animator that moves two float properties of a target along a Path's x and y
 * coordinates.
 */
package funu;

import android.animation.ObjectAnimator;
import android.graphics.Path;

class AnimatorFactory2 {
    public static ObjectAnimator createPathAnimator(Object target, String xPropertyName, String yPropertyName, Path path) {
        return ObjectAnimator.ofFloat(target, xPropertyName, yPropertyName, path);
    }
}
