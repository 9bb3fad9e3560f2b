/*
 * When the user accepts the permission dialog, opens the app's settings screen and marks the view
 * so it can open the picker on the next resume.
 */
package com.talnero.imageselector.widget;

import com.talnero.widget.dialog.base.DialogOkListener;

class PermissionOkListener implements DialogOkListener {

    final PermissionResultCallback owner;

    PermissionOkListener(PermissionResultCallback master) {
        this.owner = master;
    }

    @Override
    public void onOK() {
        com.talnero.core.utils.permission.PermissionsUtils.openAppSettings(owner.view.context);
        owner.view.pendingPermission = true;
    }
}
