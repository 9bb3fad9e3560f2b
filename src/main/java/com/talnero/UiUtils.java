package com.talnero;

import android.graphics.drawable.Drawable;

import com.talnero.core.lang.AppContext;

/**
 * Sizes and simple shapes for views built in code.
 */
public final class UiUtils {
    private UiUtils() {
    }

    /** A dimension resource in whole pixels. */
    public static int getDimenPixelSize(int resId) {
        return AppContext.getContext().getResources().getDimensionPixelSize(resId);
    }

    /** A filled circle (an oval in a width x height box) of the given colour. */
    public static Drawable createCircleDrawable(int color, int width, int height) {
        return UiExtensionsKt.createSizedDrawable(color, width, height);
    }
}
