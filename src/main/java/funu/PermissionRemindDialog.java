package funu;

import android.app.Activity;
import android.app.AlertDialog;

import video.watchit.R;

/**
 * Tells the user that saving a video needs the storage permission that was refused, and offers the
 * app's settings page, going on without it, or stopping.
 */
public final class PermissionRemindDialog {
    private PermissionRemindDialog() {
    }

    /** What the user chose; onDismiss follows any choice. */
    public interface Callback {
        void onDenied();

        void onOpenSettings();

        void onProceed();

        void onDismiss();

        void onGranted();
    }

    public static void show(Activity activity, final Callback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.operate_permission_remind)
                .setPositiveButton(R.string.operate_permission_settings, (dialog, which) -> callback.onOpenSettings())
                .setNeutralButton(R.string.operate_permission_proceed, (dialog, which) -> callback.onProceed())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onDenied())
                .setOnDismissListener(dialog -> callback.onDismiss())
                .show();
    }
}
