package funu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.talnero.core.utils.permission.PermissionsUtils;

/**
 * Asks for the notification permission (Android 13's POST_NOTIFICATIONS) once a process, from the
 * activity that it is prepared with; the activity hears the answer as its permission result.
 */
public final class NotificationPermissionHelper {
    private static final NotificationPermissionHelper INSTANCE = new NotificationPermissionHelper();

    private boolean asked;

    private NotificationPermissionHelper() {
    }

    public static NotificationPermissionHelper getInstance() {
        return INSTANCE;
    }

    /** Asks unless notifications are allowed already, the system has no such permission or no activity is given. */
    public void init(Context context) {
        if (asked || Build.VERSION.SDK_INT < 33 || !(context instanceof Activity)
                || PermissionsUtils.isNotificationEnabled(context)) {
            return;
        }
        asked = true;
        PermissionsUtils.requestPermissions((Activity) context,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, null);
    }
}
