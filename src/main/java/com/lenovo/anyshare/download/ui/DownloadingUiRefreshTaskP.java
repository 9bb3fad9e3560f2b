/*
 * Like DownloadingUiRefreshTaskO, this completion callback ignores the exception and only calls
 * the fragment's updateDownloadingUI.
 */
package com.lenovo.anyshare.download.ui;

import funu.TaskExecutor;

class DownloadingUiRefreshTaskP extends TaskExecutor.TaskCallback {
    final DownloadCenterFragment fragment;

    DownloadingUiRefreshTaskP(DownloadCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(Exception exception) {
        fragment.updateDownloadingUI();
    }
}
