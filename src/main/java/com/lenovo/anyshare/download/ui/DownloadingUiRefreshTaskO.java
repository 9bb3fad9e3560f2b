/*
 * Completion callback that refreshes the fragment's downloading banner with updateDownloadingUI,
 * whatever exception the background step reported.
 */
package com.lenovo.anyshare.download.ui;

import funu.TaskExecutor;

class DownloadingUiRefreshTaskO extends TaskExecutor.TaskCallback {
    final DownloadCenterFragment fragment;
    DownloadingUiRefreshTaskO(DownloadCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(Exception exception) {
        fragment.updateDownloadingUI();
    }
}
