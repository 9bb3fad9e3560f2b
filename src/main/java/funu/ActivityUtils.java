package funu;

import android.app.Activity;

/** What a page does with the outcome of a navigation that it started. */
public class ActivityUtils {
    /** A page whose navigation failed has nothing left to show: it closes. */
    public static void onNavigationFailed(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
