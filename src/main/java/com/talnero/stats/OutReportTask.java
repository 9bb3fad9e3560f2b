/*
 * Drains ItemStats.outMaps and uploads it as one "out" item batch; an upload error is logged and
 * that batch is dropped.
 */
package com.talnero.stats;

import com.talnero.core.Logger;
import com.talnero.rmi.StatsReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class OutReportTask implements Runnable {

    @Override
    public void run() {
        Thread.currentThread().setName("recommend-out-report");
        List<Map<String, Object>> maps = new ArrayList<>();
        // StatsOutEvent appends under this same lock, so after the clear the next appended event
        // finds the list at size 1 and schedules another flush.
        synchronized (ItemStats.outMaps) {
            maps.addAll(ItemStats.outMaps);
            ItemStats.outMaps.clear();
        }
        try {
            StatsReporter.report("out", "item", maps);
        }catch (Exception e) {
            Logger.d("RecommendStats", "reportOutMapList: error = " + e);
        }
    }

}
