/*
 * Drains ItemStats.showMaps and uploads it as one "show" item batch; an upload error is logged and
 * that batch is dropped.
 */
package com.talnero.stats;

import com.talnero.core.Logger;
import com.talnero.rmi.StatsReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ShowReportTask implements Runnable {

    @Override
    public void run() {
        Thread.currentThread().setName("recommend-report-show");
        List<Map<String, Object>> maps = new ArrayList<>();
        // Copying and clearing under the lock keeps each queued event in exactly one batch.
        synchronized (ItemStats.showMaps) {
            maps.addAll(ItemStats.showMaps);
            ItemStats.showMaps.clear();
        }
        try {
            StatsReporter.report("show", "item", maps);
        }catch (Exception e) {
            Logger.d("RecommendStats", "reportShowMapList: error = " + e);
        }
    }

}
