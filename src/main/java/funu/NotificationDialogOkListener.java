package funu;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.utils.permission.PermissionsUtils;
import com.talnero.widget.dialog.base.DialogOkListener;

/** The notification dialog's OK: opens the app's system settings, where notifications are switched on. */
class NotificationDialogOkListener implements DialogOkListener {
    final PushNotifyBridge bridge;
    final FragmentActivity activity;

    NotificationDialogOkListener(PushNotifyBridge bridge, FragmentActivity activity) {
        this.bridge = bridge;
        this.activity = activity;
    }

    @Override
    public void onOK() {
        PermissionsUtils.openSettings(activity);
    }
}
