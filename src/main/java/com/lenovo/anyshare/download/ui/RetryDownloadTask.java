/*
 * Off the main thread, sets state 2 both on the record and in SettingsHolder under the record's
 * item id, then asks the adapter to redraw the matching item.
 */
package com.lenovo.anyshare.download.ui;

import com.talnero.download.task.DownloadRecord;

import funu.DownloadItem;
import funu.SettingsHolder;
import funu.TaskExecutor;

class RetryDownloadTask extends TaskExecutor.AsyncTaskBase {
    final DownloadCenterFragment fragment;
    final DownloadRecord record;
    final DownloadItem item;

    RetryDownloadTask(DownloadCenterFragment fragment, DownloadRecord record, DownloadItem item) {
        this.fragment = fragment;
        this.record = record;
        this.item = item;
    }

    @Override
    public void execute() throws Exception {
        record.setState(2);
        SettingsHolder.getInstance().updateState(record.getItem().getId(), 2);
    }

    @Override
    public void callback(Exception exception) {
        // The exception is not checked, so the redraw happens even if execute threw.
        fragment.mAdapter.notifyItemChanged(item);
    }
}
