/*
 * Adds full-screen views to a window through the system WindowManager and removes them again. The
 * constructor builds a single LayoutParams object: top gravity, portrait orientation, RGBA format
 * and origin at zero. Every view added later reuses that same object. Both methods return false on
 * a null view or on a thrown exception, which is logged rather than rethrown.
 */
package funu;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import com.talnero.core.Logger;
import com.talnero.core.utils.ui.WindowUtils;

/**
 * 浮动窗口辅助类
 */
public class FloatingViewHelper {
    protected WindowManager windowManager;
    protected WindowManager.LayoutParams layoutParams;
    protected Context context;

    public FloatingViewHelper(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.TOP;
        WindowUtils.adjustLayoutParams(layoutParams);
        // Plain assignment replaces any flags adjustLayoutParams may have set, so only
        // FLAG_LAYOUT_IN_SCREEN remains.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.alpha = 1.0f;
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        layoutParams.x = 0;
        layoutParams.y = 0;
        // Before Android O, also overrides any window type chosen by adjustLayoutParams.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // Width and height are set after the helper call, so they always end up MATCH_PARENT.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * 添加浮动窗口
     * @param floatingView
     * @return 添加结果
     */
    public boolean addView(View floatingView) {
        if (floatingView == null) {
            return false;
        }
        try {
            windowManager.addView(floatingView, layoutParams);
            return true;
        } catch (Exception e) {
            Logger.warn("FloatingViewHelper", "error = " + e.getMessage());
        }
        return false;
    }

    /**
     * 移除浮动窗口
     * @param floatingView
     * @return 移除结果
     */
    public boolean removeView(View floatingView) {
        if (floatingView != null) {
            try {
                // A failed removal, for example of a view that was never attached, is logged and
                // reported as false instead of propagating.
                windowManager.removeView(floatingView);
                return true;
            } catch (Exception e) {
                Logger.warn("FloatingViewHelper", "error = " + e.getMessage());
            }
        }
        return false;
    }
}
