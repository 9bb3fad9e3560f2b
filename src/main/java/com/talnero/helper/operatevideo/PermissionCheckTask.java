/*
 * Checks storage permission again. execute records whether the permission is held. callback then
 * resumes the presenter's pending SHARE or DOWNLOAD, or clears the pending operation when the
 * permission is missing or nothing is pending.
 */
package com.talnero.helper.operatevideo;

import com.talnero.core.utils.permission.PermissionHelper;

import funu.TaskExecutor;

class PermissionCheckTask extends TaskExecutor.Task {
    final VideoOperatePresenter controller;

    boolean permissionGranted;

    PermissionCheckTask(VideoOperatePresenter controller) {
        this.controller = controller;
    }

    @Override
    public void callback(Exception e) {
        // If the permission is granted but the pending type is neither SHARE nor DOWNLOAD, the
        // operation stays pending and nothing is run.
        if (permissionGranted && controller.pendingOperate != null) {
            switch (controller.pendingOperate.type) {
                case SHARE:
                    controller.performShare(controller.pendingOperate);
                    break;
                case DOWNLOAD:
                    controller.dispatchOperate(controller.pendingOperate);
                    break;
            }
        } else {
            controller.pendingOperate = null;
        }
    }

    @Override
    public void execute() throws Exception {
        permissionGranted = PermissionHelper.hasStoragePermission(controller.context);
    }
}
