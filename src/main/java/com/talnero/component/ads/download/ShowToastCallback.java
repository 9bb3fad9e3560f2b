/*
 * UI task that shows one fixed string resource as a toast; DownloadTask posts it when resuming an
 * existing download.
 */
package com.talnero.component.ads.download;

import com.talnero.core.utils.ui.SafeToast;

import funu.TaskBase;

import video.watchit.R;

class ShowToastCallback extends TaskBase.UITask {
    final DownloadTask task;

    ShowToastCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void callback(Exception e) {
        SafeToast.showToast(R.string.of, 0);
    }
}
