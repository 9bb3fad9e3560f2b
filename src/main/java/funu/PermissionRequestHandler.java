package funu;

import com.talnero.core.utils.permission.PermissionsUtils;

/**
 * The permission callback that a page hands its delegate: it passes the system's answer on to the
 * listener that the page was last given.
 */
public class PermissionRequestHandler extends PermissionsUtils.PermissionRequestCallback {
    private PermissionsUtils.PermissionRequestCallback callback;

    public void setCallback(PermissionsUtils.PermissionRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGranted() {
        if (callback != null) {
            callback.onGranted();
        }
    }

    @Override
    public void onDenied(String[] permissions) {
        if (callback != null) {
            callback.onDenied(permissions);
        }
    }
}
