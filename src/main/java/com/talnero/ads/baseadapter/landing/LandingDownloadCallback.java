/*
 * Handles the open result for an app item. The final URL is saved in the "final_url" table under a
 * key built from the package and version, and a result of -1 asks the activity to run that app.
 */
package com.talnero.ads.baseadapter.landing;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.DbTable;
import com.talnero.ads.download.OpenResultCallback;
import com.talnero.ads.sharemob.internal.AppInfo;

class LandingDownloadCallback implements OpenResultCallback {
    final AdVideoLandingPageActivity activity;
    final AppInfo item;
    String itemName;
    int itemId;
    final String key;

    LandingDownloadCallback(final AdVideoLandingPageActivity activity, final AppInfo item) {
        this.activity = activity;
        this.item = item;
        itemName = item.getPackageName();
        itemId = item.getVersionCode();
        // For package "a.b" at version 12 the key is "a.b_12".
        key = itemName + "_" + itemId;
    }

    @Override
    public void onResult(int openResult, String finalUrl) {
        DbTable adVolatileTable = new DbTable(ContextHolder.getContext(), "final_url");
        // Unlike DownloadOpenCallback, this writes the URL with no emptiness check.
        adVolatileTable.put(key, (Object) finalUrl);

        if (openResult == -1) {
            activity.runApp(ContextHolder.getContext(), item.getPackageName(), item.getVersionCode());
        }
    }
}
