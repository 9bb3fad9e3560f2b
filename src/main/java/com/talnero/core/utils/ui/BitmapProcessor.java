package com.talnero.core.utils.ui;

import android.graphics.Bitmap;

/**
 * Works on a loaded bitmap for a view and hands the result to a callback.
 */
public class BitmapProcessor {

    /** Told the bitmap to show. */
    public interface Callback {
        void onResult(Bitmap bitmap);
    }

    /** Hands the bitmap to the callback as it is; a null bitmap is dropped. */
    public static void process(Bitmap bitmap, Callback callback) {
        if (bitmap != null && callback != null) {
            callback.onResult(bitmap);
        }
    }
}
