package com.lenovo.anyshare.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A storage mounted or unmounted: the storage page reads its storage again.
 */
class StorageMountReceiver extends BroadcastReceiver {
    final StorageManageActivity activity;

    StorageMountReceiver(StorageManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.loadStorageSetting();
        this.activity.mAdapter.notifyDataSetChanged();
    }
}
