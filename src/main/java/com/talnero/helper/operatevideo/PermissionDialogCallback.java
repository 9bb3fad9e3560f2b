/*
 * Handles the storage permission reminder dialog for one request. Granting or proceeding runs the
 * request straight away, as a share or a download. Denial is passed to the presenter. Opening
 * settings launches this app's system details screen and stores the request as the presenter's
 * pending operation.
 */
package com.talnero.helper.operatevideo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import funu.PermissionRemindDialog;

class PermissionDialogCallback implements PermissionRemindDialog.Callback {
    final VideoOperatePresenter controller;
    final Activity activity;
    final OperateRequest request;

    PermissionDialogCallback(VideoOperatePresenter controller, Activity activity, OperateRequest request) {
        this.controller = controller;
        this.activity = activity;
        this.request = request;
    }

    private void handleOperate() {
        // Only SHARE and DOWNLOAD do anything here; any other type is ignored.
        switch (request.type) {
            case SHARE:
                controller.performShare(request);
                break;
            case DOWNLOAD:
                controller.dispatchOperate(request);
                break;
        }
    }

    @Override
    public void onDenied() {
        controller.onPermissionDenied();
    }

    @Override
    public void onOpenSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package: URI built from this app's package name points the settings screen at this
            // app.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));

            // The activity is started from the presenter's fragment with request code 1000, so the
            // result comes back to that fragment.
            controller.fragment.startActivityForResult(intent, 1000);
            // This is set only after the launch call returns; if the launch throws, the empty
            // catch swallows the error and nothing is left pending.
            controller.pendingOperate = request;
        } catch (Exception e) {
        }
    }

    @Override
    public void onProceed() {
        handleOperate();
    }

    @Override
    public void onDismiss() {
        controller.reportEvent("PemRemindDialogDismiss");
    }

    @Override
    public void onGranted() {
        handleOperate();
    }
}
