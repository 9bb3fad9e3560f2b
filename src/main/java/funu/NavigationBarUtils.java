package funu;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.talnero.core.utils.Utils;

/**
 * The system navigation bar: whether the device has one, whether it shows over an activity, and
 * its height.
 */
public final class NavigationBarUtils {

    public static boolean hasNavigationBar(Context context) {
        return getNavigationBarHeight(context) > 0;
    }

    /** True when the activity's content stops short of the window's bottom by the bar. */
    public static boolean isNavigationBarShowing(Activity activity) {
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        int bottom = location[1] + content.getHeight();
        return Utils.getScreenHeight(activity) - bottom >= getNavigationBarHeight(activity);
    }

    public static int getNavigationBarHeight(Context context) {
        return Utils.getNavigationBarHeight();
    }
}
