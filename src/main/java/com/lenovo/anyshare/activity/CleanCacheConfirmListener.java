/*
 * Dialog OK handler that logs a cache-cleaning stats event with the formatted mCacheLength, then
 * starts StorageManageActivity's cache cleanup.
 */
package com.lenovo.anyshare.activity;

import com.talnero.core.stats.StatsReporter;
import com.talnero.widget.dialog.base.DialogOkListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import funu.DurationFormatter;

class CleanCacheConfirmListener implements DialogOkListener {
    final StorageManageActivity activity;

    CleanCacheConfirmListener(StorageManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOK() {
        HashMap<String, String> info = new LinkedHashMap<>();
        // Read before cleanCaches runs, so the event records the size held before cleaning, not
        // what is left afterwards.
        info.put("size", DurationFormatter.formatSize(this.activity.mCacheLength));
        StatsReporter.onEvent(this.activity.getApplicationContext(), "UF_CleanStorageCaches", info);
        this.activity.cleanCaches();
    }
}
