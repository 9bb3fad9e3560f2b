package com.talnero.core.utils.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.talnero.core.lang.AppContext;

/**
 * Shows a toast on the application context from any thread; an empty text shows nothing.
 */
public class ToastUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(final String text, final int duration) {
        final Context context = AppContext.getContext();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }

    public static void show(int resId, int duration) {
        Context context = AppContext.getContext();
        if (context != null) {
            show(context.getString(resId), duration);
        }
    }

    public static void showToast(String text, int duration) {
        show(text, duration);
    }

    public static void showToast(int resId, int duration) {
        show(resId, duration);
    }

    public static void showText(String text, int duration) {
        show(text, duration);
    }

    public static void showRes(int resId, int duration) {
        show(resId, duration);
    }

    public static void showToastRes(int resId, int duration) {
        show(resId, duration);
    }

    public static void showResource(int resId, int duration) {
        show(resId, duration);
    }
}
