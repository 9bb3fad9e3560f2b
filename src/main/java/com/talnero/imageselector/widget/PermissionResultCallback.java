/*
 * Receives the storage permission result for an ImageSelectorView. On grant it opens the picker;
 * on denial it shows a storage-permission dialog whose OK button sends the user to app settings
 * through PermissionOkListener.
 */
package com.talnero.imageselector.widget;

import com.lenovo.anyshare.widget.dialog.custom.PermissionDialogFragment;

class PermissionResultCallback extends com.talnero.core.utils.permission.PermissionsUtils.PermissionRequestCallback {

    final ImageSelectorView view;

    PermissionResultCallback(ImageSelectorView master) {
        this.view = master;
    }

    @Override
    public void onGranted() {
        view.launchImageList();
    }

    @Override
    public void onDenied(String[] deniedPems) {
        PermissionDialogFragment.Builder builder = PermissionDialogFragment.builder();
        builder.setPermissionTypes(new PermissionDialogFragment.PermissionType[]{PermissionDialogFragment.PermissionType.IS_STORAGE});
        // Touching outside or pressing back dismisses the dialog without setting
        // pendingPermission.
        builder.setCanceledOnTouchOutside(true);
        builder.setCancelable(true);
        builder.setOnOkListener(new PermissionOkListener(this));
        builder.show(view.context);
    }
}
