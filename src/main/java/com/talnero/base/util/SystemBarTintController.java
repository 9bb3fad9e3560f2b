/*
 * Tints an Activity's status bar through a TintManager and toggles dark status bar icons. On API
 * 19 and above, either constructor makes the status bar translucent and creates an enabled
 * TintManager. If setup bails out, tintManager stays null and every tint setter does nothing.
 */
package com.talnero.base.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.talnero.core.lang.AppContext;

public class SystemBarTintController {

    /**
     * Null when the activity, its window or the tint view is missing, or when running below API
     * 19.
     */
    private TintManager tintManager;
    private final Activity activity;

    public SystemBarTintController(Activity activity, int tintViewId) {
        this.activity = activity;
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < 19) {
            return;
        }

        ViewGroup tintView = (ViewGroup) activity.findViewById(tintViewId);
        if (tintView == null) {
            return;
        }

        // The translucent flag is set only after the tint view is found, so a missing view leaves
        // the window unchanged.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        tintManager = new TintManager(activity, tintView);
        tintManager.setEnabled(true);
    }

    public SystemBarTintController(Activity activity) {
        this.activity = activity;
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < 19) {
            return;
        }

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        tintManager = new TintManager(activity);
        tintManager.setEnabled(true);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (tintManager != null) {
            tintManager.setEnabled(enabled);
        }
    }

    public void setStatusBarColor(int color) {
        if (tintManager != null) {
            tintManager.setColor(color);
        }
    }

    public void setTintColorRes(int colorRes) {
        if (tintManager != null && AppContext.getContext() != null) {
            // The color resource is resolved through the application context, not the activity.
            tintManager.setColor(AppContext.getContext().getResources().getColor(colorRes));
        }
    }

    /**
     * Dark status bar icons for a light bar (API 23 and above); the other flags are kept.
     */
    public void setLightStatusBar(boolean light) {
        // Checks the activity itself rather than tintManager, so this still works when tint setup
        // was skipped.
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
