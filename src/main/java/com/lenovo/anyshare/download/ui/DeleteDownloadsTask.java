package com.lenovo.anyshare.download.ui;

import com.lenovo.anyshare.download.DownloadEvents;

import funu.TaskExecutor;

class DeleteDownloadsTask extends TaskExecutor.AsyncTaskBase {
    final DeleteConfirmListener owner;

    DeleteDownloadsTask(DeleteConfirmListener listener) {
        this.owner = listener;
    }

    @Override
    public void execute() throws Exception {
        owner.fragment.mDownloadService.deleteRecords(null, owner.items, true);
    }

    /**
     * The adapter is reloaded and delete listeners notified before the general change event. Delete
     * listeners are only notified if execute did not throw; the rest runs regardless.
     */
    @Override
    public void callback(Exception exception) {
        owner.fragment.initAdapterData();
        if (exception == null) {
            DownloadEvents.getInstance().notifyDeleted(owner.items);
        }
        owner.fragment.updateEditState();
        DownloadEvents.getInstance().notifyChanged();
    }
}
