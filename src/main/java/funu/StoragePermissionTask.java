package funu;

import android.app.Activity;

import com.talnero.core.utils.permission.PermissionsUtils;

import kotlin.jvm.internal.Ref;

/**
 * Asks the system for the storage permissions, at once or after a short pause, and reports the
 * answer under the system dialog's page. A refusal shows the app's permission dialog when
 * showDialog is set; otherwise it cancels.
 */
class StoragePermissionTask extends TaskExecutor.Task {
    private static final long PAUSE_MILLIS = 500;
    private static final String[] PERMISSIONS = {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    final Activity activity;
    final Ref.ObjectRef<String> pveCur;
    final StoragePermissionHelper.PermissionCallback callback;
    final boolean immediate;
    final boolean showDialog;
    final String pvePage;

    StoragePermissionTask(Activity activity, Ref.ObjectRef<String> pveCur, StoragePermissionHelper.PermissionCallback callback,
                          boolean immediate, boolean showDialog, String pvePage) {
        this.activity = activity;
        this.pveCur = pveCur;
        this.callback = callback;
        this.immediate = immediate;
        this.showDialog = showDialog;
        this.pvePage = pvePage;
    }

    @Override
    public void execute() throws Exception {
        if (!immediate) {
            Thread.sleep(PAUSE_MILLIS);
        }
    }

    @Override
    public void callback(Exception e) {
        if (activity.isFinishing()) {
            return;
        }
        PermissionsUtils.requestPermissions(activity, PERMISSIONS, new PermissionsUtils.PermissionRequestCallback() {
            @Override
            public void onGranted() {
                StatsReporter.reportClick(pveCur.element, "/ok");
                if (callback != null) {
                    callback.onPermissionGranted();
                }
            }

            @Override
            public void onDenied(String[] permissions) {
                StatsReporter.reportClick(pveCur.element, "/cancel");
                if (showDialog) {
                    StoragePermissionHelper.requestStoragePermission(activity, pvePage, true, callback);
                } else if (callback != null) {
                    callback.onCancelled();
                }
            }
        });
    }
}
