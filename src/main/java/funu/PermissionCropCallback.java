/*
 * Handles the permission result for avatar cropping: on grant it starts the crop, on denial it
 * shows the permission guide, and in both cases it reports the outcome under the from source as ok
 * or cancel.
 */
package funu;

import com.talnero.core.utils.permission.PermissionHelper;

class PermissionCropCallback extends PermissionHelper.PermissionCallback {
    final String from;
    final AvatarCropHelper host;

    PermissionCropCallback(AvatarCropHelper host, String from) {
        super();
        this.host = host;
        this.from = from;
    }

    @Override
    public void onGranted() {
        this.host.startCrop();
        ClickStats.report(this.from, "permission_crop", "/ok", null);
    }

    @Override
    public void onDenied(String[] permissionIds) {
        PermissionGuide.showDenied(this.host.context);
        ClickStats.report(this.from, "permission_crop", "/cancel", null);
    }
}
