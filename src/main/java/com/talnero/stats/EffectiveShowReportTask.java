/*
 * Drains the shared effective-show queue in ItemStats and uploads it as one "effective_show" item
 * batch. Failures are only logged, so a batch that fails to upload is lost.
 */
package com.talnero.stats;

import com.talnero.core.Logger;
import com.talnero.rmi.StatsReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class EffectiveShowReportTask implements Runnable {

    @Override
    public void run() {
        Thread.currentThread().setName("recommend-effective-report-show");
        List<Map<String, Object>> maps = new ArrayList<>();
        // Copying and clearing under the list's lock means events appended during the upload wait
        // for the next batch instead of being lost or sent twice.
        synchronized (ItemStats.effectiveShowMaps) {
            maps.addAll(ItemStats.effectiveShowMaps);
            ItemStats.effectiveShowMaps.clear();
        }
        try {
            StatsReporter.report("effective_show", "item", maps);
        }catch (Exception e) {
            Logger.d("RecommendStats", "reportEffectiveShowMapList: error = " + e);
        }
    }

}
