package com.talnero.base.util;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.talnero.core.lang.AppContext;

/**
 * Tints the status bar on API 19 and above. Every setter does nothing when no tint manager was
 * created.
 */
public class StatusBarTintHelper {

    private TintManager tintManager;

    public StatusBarTintHelper(Activity activity, int tintViewId) {
        // Without an activity or window, or below API 19, the helper stays inert.
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < 19) {
            return;
        }

        ViewGroup tintView = (ViewGroup) activity.findViewById(tintViewId);
        // A missing tint view also leaves the helper inert, with the window flag untouched.
        if (tintView == null) {
            return;
        }

        // A translucent status bar lets content draw behind it, where the tint is shown.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        tintManager = new TintManager(activity, tintView);
        tintManager.setEnabled(true);
    }

    public StatusBarTintHelper(Activity activity) {
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < 19) {
            return;
        }

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        tintManager = new TintManager(activity);
        tintManager.setEnabled(true);
    }

    public void setTintEnabled(boolean enabled) {
        if (tintManager != null) {
            tintManager.setEnabled(enabled);
        }
    }

    public void setTintColor(int color) {
        if (tintManager != null) {
            tintManager.setColor(color);
        }
    }

    public void setTintColorRes(int colorRes) {
        // The color resolves through the application context. Without one, nothing changes.
        if (tintManager != null && AppContext.getContext() != null) {
            tintManager.setColor(AppContext.getContext().getResources().getColor(colorRes));
        }
    }

}
