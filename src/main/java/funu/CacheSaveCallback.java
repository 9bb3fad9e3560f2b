/*
 * Download callback that saves the owning report task's items, wrapped in a ReportState, to the ad
 * database, but only when the reported flag is false.
 */
package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.ReportState;

class CacheSaveCallback implements AdDownloadManager.Callback {
    final AdReportTask owner;

    CacheSaveCallback(AdReportTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean isCacheMiss) {
        if (!isCacheMiss) {
            ReportState items = new ReportState();
            items.setItems(this.owner.items);
            AdDatabase.getInstance(ContextHolder.getContext()).save(items);
        }

    }
}
