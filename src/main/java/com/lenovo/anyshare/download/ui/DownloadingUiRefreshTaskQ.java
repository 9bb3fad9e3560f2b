/*
 * Another completion callback that ignores the exception and only calls updateDownloadingUI to
 * refresh the fragment's downloading banner.
 */
package com.lenovo.anyshare.download.ui;

import funu.TaskExecutor;

class DownloadingUiRefreshTaskQ extends TaskExecutor.TaskCallback {
    final DownloadCenterFragment fragment;
    DownloadingUiRefreshTaskQ(DownloadCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(Exception exception) {
        fragment.updateDownloadingUI();
    }
}
