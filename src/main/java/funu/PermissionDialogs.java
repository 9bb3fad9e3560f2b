package funu;

import android.content.Context;

import com.talnero.core.utils.permission.PermissionsUtils;
import com.talnero.widget.dialog.confirm.ConfirmDialogFragment;

import video.watchit.R;

/**
 * Tells the user that a permission was denied and offers the app's page in the system settings,
 * where it can be switched on, instead of asking again.
 */
public class PermissionDialogs {

    public static void showPermissionDenied(Context context) {
        ConfirmDialogFragment.builder()
                .setTitle(context.getString(R.string.permission_title))
                .setMessage(context.getString(R.string.permission_denied_message))
                .setOkButton(context.getString(R.string.permission_open_settings))
                .setOnOkListener(() -> PermissionsUtils.openAppSettings(context))
                .show(context, "permission_denied");
    }
}
