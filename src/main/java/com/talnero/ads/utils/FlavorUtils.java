package com.talnero.ads.utils;

import com.talnero.core.lang.AppContext;

/**
 * Which build of the app runs: the main one (package video.watchit, the "w" ad layers) or the
 * alternative one under another package (the "f" ad layers).
 */
public class FlavorUtils {
    private static final String MAIN_PACKAGE = "video.watchit";

    public static boolean isAltFlavor() {
        return !MAIN_PACKAGE.equals(AppContext.getContext().getPackageName());
    }
}
