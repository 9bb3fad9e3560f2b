/*
 * Handles the camera permission result for the account settings activity. On grant it starts
 * camera capture, and on denial it shows the permission-denied dialog. Both paths log the outcome
 * and report a stats event with "/ok" or "/cancel" under the page name given at construction.
 */
package com.talnero.login.ui.activity;

import com.talnero.core.Logger;
import com.talnero.core.utils.permission.PermissionHelper;

import funu.PermissionDialogs;
import funu.StatsReporter;

class PermissionResultCallback extends PermissionHelper.Callback {
    final FunuAccountSettingsActivity activity;
    final String statsPage;

    PermissionResultCallback(FunuAccountSettingsActivity activity, String statsPage) {
        this.activity = activity;
        this.statsPage = statsPage;
    }

    @Override
    public void onGranted() {
        Logger.log("MyDAccountSettingsActivity", "CAMERA_PERMISSION onGranted");
        activity.getPhotoFromCamera();
        // stats
        StatsReporter.report(statsPage, "permission_camera", "/ok", null);
    }

    @Override
    public void onDenied(String[] permissions) {
        Logger.log("MyDAccountSettingsActivity", "CAMERA_PERMISSION onDenied");
        PermissionDialogs.showPermissionDenied(activity);
        // stats
        StatsReporter.report(statsPage, "permission_camera", "/cancel", null);
    }
}
