/*
 * Dialog OK listener that passes the confirmation to the permission helper, together with the
 * activity it was created for.
 */
package funu;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.utils.permission.PermissionHelper;
import com.talnero.widget.dialog.base.DialogOkListener;

final class PermissionDialogOkListener implements DialogOkListener {
    final FragmentActivity activity;

    PermissionDialogOkListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOK() {
        PermissionHelper.onPermissionDialogConfirmed(this.activity);
    }
}
