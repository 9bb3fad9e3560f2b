package funu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.talnero.core.utils.permission.PermissionsUtils;

/**
 * Opens the system page where the user allows this app's notifications; where there is none,
 * the app's settings page.
 */
public class NotificationSettingsHelper {
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            PermissionsUtils.openAppSettings(context);
        }
    }
}
