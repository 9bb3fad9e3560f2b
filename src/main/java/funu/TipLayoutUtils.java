package funu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talnero.core.lang.AppContext;

/**
 * The status bar of a screen: its height, its colour, and whether its icons are dark (for a light
 * bar) or light (for a dark one).
 */
public class TipLayoutUtils {
    private static int statusBarHeight = -1;

    /** Reads the status bar height once, from the application's resources. */
    public static void init() {
        getStatusBarHeight(AppContext.getContext());
    }

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight < 0 && context != null) {
            int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
        }
        return Math.max(statusBarHeight, 0);
    }

    /** Paints the status bar in the colour (ARGB). */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Dark icons (for a light bar) when darkMode, light icons otherwise; with immersive the content
     * is laid out under the status bar.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean darkMode, boolean immersive) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (immersive) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * The whole style: icons as {@link #setStatusBarDarkMode}, and with immersive a transparent
     * bar over the content.
     */
    public static void setStatusBarStyle(Activity activity, boolean darkMode, boolean immersive) {
        if (activity == null) {
            return;
        }
        if (immersive) {
            setStatusBarColor(activity, Color.TRANSPARENT);
        }
        setStatusBarDarkMode(activity, darkMode, immersive);
    }
}
