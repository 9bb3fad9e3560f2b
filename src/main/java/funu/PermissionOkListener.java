/*
 * Dialog OK handler that asks PermissionUtils to request permission for the activity captured at
 * construction once the user confirms.
 */
package funu;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.utils.permission.PermissionUtils;
import com.talnero.widget.dialog.base.DialogOkListener;

final class PermissionOkListener implements DialogOkListener {
    final FragmentActivity activity;

    PermissionOkListener(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public void onOK() {
        PermissionUtils.requestPermission(this.activity);
    }
}
