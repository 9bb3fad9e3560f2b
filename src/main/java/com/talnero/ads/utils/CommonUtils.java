package com.talnero.ads.utils;

import android.content.Context;
import android.database.Cursor;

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

    /** Closes the cursor, if any, ignoring a failure to close. */
    public static void closeCursor(Cursor cursor) {
        Utils.close(cursor);
    }

    /** The status bar's height in pixels. */
    public static int getStatusBarHeight(Context context) {
        return Utils.getStatusBarHeight(context);
    }

    /** The bytes as lower-case hex, two characters a byte; null for null. */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
