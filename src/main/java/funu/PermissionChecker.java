package funu;

import android.app.Activity;

import com.talnero.core.utils.permission.PermissionsUtils;

/**
 * Makes sure a video may be saved before a download or a file share: with the storage permission
 * the callback hears onGranted at once; without it the permission is asked for, and a refusal
 * either shows the PermissionRemindDialog (remind) or is passed on as onDenied.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static void check(final Activity activity, String portal, final boolean remind, boolean fullScreen,
                             final PermissionRemindDialog.Callback callback) {
        if (PermissionsUtils.hasStoragePermission(activity)) {
            callback.onGranted();
            return;
        }
        PermissionsUtils.requestPermissions(activity, PermissionsUtils.STORAGE_PERMISSIONS,
                new PermissionsUtils.PermissionRequestCallback() {
                    @Override
                    public void onGranted() {
                        callback.onGranted();
                    }

                    @Override
                    public void onDenied(String[] permissions) {
                        if (remind) {
                            PermissionRemindDialog.show(activity, callback);
                        } else {
                            callback.onDenied();
                        }
                    }
                });
    }
}
