/*
 * Handles the outcome of a camera permission request: on grant it notifies the share context, on
 * denial it shows a denial dialog, and either way it reports a click event tagged with the stored
 * URL.
 */
package funu;

import com.talnero.core.utils.permission.PermissionsHelper;

class PermissionCallback extends PermissionsHelper.PermissionRequestCallback {
    final ShareContext owner;
    final String permissionUrl;

    PermissionCallback(ShareContext owner, String permissionUrl) {
        this.owner = owner;
        this.permissionUrl = permissionUrl;
    }

    @Override // com.talnero.core.utils.permission.PermissionsHelper.PermissionRequestCallback
    public void onGranted() {
        this.owner.onCameraPermissionGranted();
        // Reported after the owner is notified, with "/ok" as the result path.
        StatsReporter.reportClick(this.permissionUrl, "permission_camera", "/ok", null);
    }

    @Override // com.talnero.core.utils.permission.PermissionsHelper.PermissionRequestCallback
    public void onDenied(String[] permissions) {
        PermissionDialogs.showPermissionDenied(this.owner.context);
        // "/cancel" marks the denial in the same stats event.
        StatsReporter.reportClick(this.permissionUrl, "permission_camera", "/cancel", null);
    }
}
