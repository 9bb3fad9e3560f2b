/*
 * Applies translation and rotation to a View through one of two paths, chosen on each call by
 * AnimatorProxy.NEEDS_PROXY: the proxy that wraps the view, or LegacyViewAnim calling the View's
 * own setters. Each of the three methods passes its value on unchanged.
 */
package funu;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * Sets view translation and rotation either through AnimatorProxy or directly, depending on
 * needsProxy.
 */
public final class ViewAnimCompat {


    public static void setTranslationXCompat(final View view, final float translationX) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setTranslationX(translationX);
        } else {
            LegacyViewAnim.translateX(view, translationX);
        }
    }

    public static void setTranslationYCompat(final View view, final float translationY) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setTranslationY(translationY);
        } else {
            LegacyViewAnim.translateY(view, translationY);
        }
    }


    public static void setRotationCompat(final View view, final float degrees) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setRotation(degrees);
        } else {
            LegacyViewAnim.rotate(view, degrees);
        }
    }

    /**
     * For example, setRotationCompat(view, 90f) ends in view.setRotation(90f) when no proxy is
     * needed.
     */
    private static final class LegacyViewAnim {
        static void translateX(final View view, final float value) {
            view.setTranslationX(value);
        }

        static void translateY(final View view, final float value) {
            view.setTranslationY(value);
        }

        static void rotate(final View view, final float value) {
            view.setRotation(value);
        }
    }
}
