package com.talnero.core.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.talnero.core.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: asks for the ones not yet granted and tells the caller's callback the
 * outcome. The asking activity (a PermissionRequestHost) keeps the callback and hands the
 * system's answer to handlePermissionsResult.
 */
public class PermissionsUtils {
    public static final int REQUEST_CODE = 0x5a1;
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Told whether the asked permissions were granted. */
    public abstract static class PermissionRequestCallback {
        public abstract void onGranted();

        /** The permissions that were refused. */
        public void onDenied(String[] permissions) {
        }
    }

    /** An activity that can ask for permissions and keeps the callback until the answer. */
    public interface PermissionRequestHost {
        void setPermissionRequestListener(PermissionRequestCallback callback);
    }

    public interface PermissionHost extends PermissionRequestHost {
        PermissionRequestCallback getPermissionRequestCallback();
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermissions(context, STORAGE_PERMISSIONS);
    }

    /** Asks for the permissions not yet granted; with all granted the callback hears so at once. */
    public static void requestPermissions(Activity activity, String[] permissions, PermissionRequestCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        if (activity instanceof PermissionRequestHost) {
            ((PermissionRequestHost) activity).setPermissionRequestListener(callback);
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** Hands the system's answer to the callback: onGranted when every one was granted. */
    public static void handlePermissionsResult(String[] permissions, int[] grantResults, PermissionRequestCallback callback) {
        if (callback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty() && permissions.length > 0) {
            callback.onGranted();
        } else {
            callback.onDenied(denied.toArray(new String[0]));
        }
    }

    public static void notifyPermissionsResult(String[] permissions, int[] grantResults, PermissionRequestCallback callback) {
        handlePermissionsResult(permissions, grantResults, callback);
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotificationOpen(Context context) {
        return isNotificationEnabled(context);
    }

    /** Opens this app's page in the system settings, where permissions are switched on. */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.w("Permissions", "open app settings failed: " + e);
        }
    }

    public static void openSettings(Context context) {
        openAppSettings(context);
    }

    public static void openPermissionSettings(Context context) {
        openAppSettings(context);
    }
}
