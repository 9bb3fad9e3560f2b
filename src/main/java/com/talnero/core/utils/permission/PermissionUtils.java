package com.talnero.core.utils.permission;

import android.app.Activity;

/**
 * The permission requests under their other name; PermissionsUtils makes them.
 */
public class PermissionUtils extends PermissionsUtils {
    /** Asks for the storage permissions that the app's permission dialog explains. */
    public static void requestPermission(Activity activity) {
        requestPermissions(activity, STORAGE_PERMISSIONS, null);
    }
}
