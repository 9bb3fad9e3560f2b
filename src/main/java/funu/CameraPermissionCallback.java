package funu;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * The camera permission's answer: granted goes on to the camera, denied explains it.
 */
class CameraPermissionCallback extends com.talnero.core.utils.permission.PermissionsUtils.PermissionRequestCallback {
    final PermissionHandler owner;
    final Context context;
    final String eventName;

    CameraPermissionCallback(PermissionHandler owner, Context context, String eventName) {
        this.owner = owner;
        this.context = context;
        this.eventName = eventName;
    }

    @Override
    public void onDenied(String[] permissions) {
        if (this.context instanceof FragmentActivity) {
            PermissionDialogs.showPermissionDenied((FragmentActivity) this.context);
            StatsReporter.reportEvent(this.eventName, "permission_camera", "/cancel", null);
        }
    }

    @Override
    public void onGranted() {
        this.owner.openCamera(this.context);
        StatsReporter.reportEvent(this.eventName, "permission_camera", "/ok", null);
    }
}
