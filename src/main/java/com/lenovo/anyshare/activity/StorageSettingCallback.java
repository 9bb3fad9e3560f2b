/*
 * Task callback that reloads StorageManageActivity's storage setting and redraws its list,
 * ignoring any exception passed in.
 */
package com.lenovo.anyshare.activity;

import funu.TaskExecutor;

class StorageSettingCallback extends TaskExecutor.UiTask {
    final StorageManageActivity activity;

    StorageSettingCallback(StorageManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(Exception e) {
        this.activity.loadStorageSetting();
        this.activity.mAdapter.notifyDataSetChanged();
    }
}
