/*
 * Dialog OK handler that opens the system settings screen for the host's activity; any exception
 * is caught and dropped, so a failure to open settings has no visible effect here.
 */
package funu;

import com.talnero.core.utils.permission.PermissionUtils;
import com.talnero.widget.dialog.base.DialogOkListener;

class PermissionOkListener2 implements DialogOkListener {
    final HostActivity host;

    PermissionOkListener2(HostActivity hostActivity) {
        this.host = hostActivity;
    }

    @Override
    public void onOK() {
        try {
            PermissionUtils.openSettings(this.host.activity);
        } catch (Exception e) {
        }
    }
}
