package com.talnero.core.utils.permission;

import android.app.Activity;

/**
 * The permission requests under their other name; PermissionsUtils makes them.
 */
public class PermissionHelper extends PermissionsUtils {
    /**
     * The user agreed in the permission dialog: the storage permissions are asked for, and the
     * answer goes to the callback that a PermissionHost activity keeps.
     */
    public static void onPermissionDialogConfirmed(Activity activity) {
        PermissionRequestCallback callback = activity instanceof PermissionHost
                ? ((PermissionHost) activity).getPermissionRequestCallback() : null;
        requestPermissions(activity, STORAGE_PERMISSIONS, callback);
    }

    public abstract static class Callback extends PermissionRequestCallback {
    }

    public abstract static class PermissionCallback extends PermissionRequestCallback {
    }
}
