package com.talnero.core.utils.ui;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The double-click guard under its other names; the window is ClickUtils'.
 */
public class ViewStateUtils {
    public static boolean isFastClick(View view) {
        return ClickUtils.isFastDoubleClick(view);
    }

    public static boolean isFastClick(View view, int window) {
        return ClickUtils.isFastDoubleClick(view, window);
    }

    /** The guard as the author page's list calls it before it opens a video. */
    /** Whether the view is out of sight: gone, invisible, detached, or under a hidden parent. */
    public static boolean isHidden(View view) {
        return !view.isShown();
    }

    public static boolean isEmptyState(View view) {
        return ClickUtils.isFastDoubleClick(view);
    }

    public static boolean isClickTooFast(View view) {
        return ClickUtils.isFastDoubleClick(view);
    }

    public static boolean isClickTooFast(View view, int window) {
        return ClickUtils.isFastDoubleClick(view, window);
    }

    /**
     * The page's own guard, kept apart from ClickUtils' record: a row's holder guards the same
     * view before it hands the click to its page, which checks again here.
     */
    private static final Map<View, Long> pageClicks = new WeakHashMap<>();

    public static boolean isClickTooFrequently(View view) {
        return ClickUtils.isFastDoubleClick(pageClicks, view, ClickUtils.DEFAULT_WINDOW);
    }

    public static boolean isClickTooFrequently(View view, int window) {
        return ClickUtils.isFastDoubleClick(pageClicks, view, window);
    }

    public static boolean isClickedWithin(View view, int window) {
        return ClickUtils.isFastDoubleClick(view, window);
    }
}
