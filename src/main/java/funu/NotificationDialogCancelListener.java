package funu;

import androidx.fragment.app.FragmentActivity;

import com.talnero.widget.dialog.base.DialogCancelListener;

/** The notification dialog's Cancel: notifications stay off and the page goes on. */
class NotificationDialogCancelListener implements DialogCancelListener {
    final PushNotifyBridge bridge;
    final FragmentActivity activity;

    NotificationDialogCancelListener(PushNotifyBridge bridge, FragmentActivity activity) {
        this.bridge = bridge;
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }
}
