package com.talnero.ads.utils;

import android.content.Context;

import com.talnero.core.utils.Utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Small helpers of the ads part.
 */
public class CommonUtils {

    /** Closes the stream, if any, ignoring a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** The status bar's height in pixels. */
    public static int getStatusBarHeight(Context context) {
        return Utils.getStatusBarHeight(context);
    }
}
