/*
 * Task that reloads StorageManageActivity's storage and cloud cache settings and refreshes its
 * adapter in callback. execute skips the reload when mItems is null, but callback still refreshes.
 */
package com.lenovo.anyshare.activity;

import funu.TaskExecutor;

class StorageManageTask extends TaskExecutor.Task {
    final StorageManageActivity activity;

    StorageManageTask(StorageManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        if (this.activity.mItems == null) {
            return;
        }
        this.activity.loadStorageSetting();
        this.activity.loadCloudCacheSetting();
    }

    @Override
    public void callback(Exception e) {
        this.activity.mAdapter.notifyDataSetChanged();
    }
}
