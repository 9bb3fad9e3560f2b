package com.talnero.core.utils.ui;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The double-click guard under its other names; the window is ClickUtils'.
 */
public class ViewStateUtils {
    private static final Map<View, Long> lastPageClicks = new WeakHashMap<>();

    public static boolean isFastClick(View view) {
        return ClickUtils.isFastDoubleClick(view);
    }

    public static boolean isFastClick(View view, int window) {
        return ClickUtils.isFastDoubleClick(view, window);
    }

    /** The guard as the author page's list calls it before it opens a video. */
    public static boolean isEmptyState(View view) {
        return ClickUtils.isFastDoubleClick(view);
    }

    public static boolean isClickTooFast(View view) {
        return ClickUtils.isFastDoubleClick(view);
    }

    public static boolean isClickTooFast(View view, int window) {
        return ClickUtils.isFastDoubleClick(view, window);
    }

    public static boolean isClickTooFrequently(View view) {
        return ClickUtils.isFastDoubleClick(view);
    }

    /**
     * A page's own guard over a view's clicks, kept apart from ClickUtils' record: a click that
     * the view's holder let through its guard is not refused here as that guard's second click.
     */
    public static boolean isClickTooFrequently(View view, int window) {
        return ClickUtils.isFastDoubleClick(lastPageClicks, view, window);
    }

    public static boolean isClickedWithin(View view, int window) {
        return ClickUtils.isFastDoubleClick(view, window);
    }
}
