/*
 * Dialog confirm handler that deletes the given items off the main thread by starting a
 * DeleteDownloadsTask, which reads this listener's fragment and items.
 */
package com.lenovo.anyshare.download.ui;

import com.talnero.widget.dialog.base.DialogOkListener;

import funu.TaskExecutor;

import java.util.List;

class DeleteConfirmListener implements DialogOkListener {
    final DownloadCenterFragment fragment;
    final List items;

    DeleteConfirmListener(DownloadCenterFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onOK() {
        // Without a download service, confirming does nothing.
        if (fragment.mDownloadService != null) {
            TaskExecutor.execute(new DeleteDownloadsTask(this));
        }
    }
}
