/*
 * Drains every queued tag show and sends them as one "tag_show" report under the "tag" category,
 * logging rather than throwing on failure.
 */
package com.talnero.stats;

import com.talnero.core.Logger;
import com.talnero.rmi.StatsReporter;

import java.util.ArrayList;
import java.util.Map;

final class TagShowReportRunnable implements Runnable {
    @Override
    public void run() {
        // Copying and clearing under the queue's lock lets new shows start a fresh batch while
        // this one is sent. A failed report is not requeued, so its shows are lost.
        ArrayList<Map<String, Object>> clone = new ArrayList<Map<String, Object>>();
        synchronized (ItemStats.pendingTagShows) {
            clone.addAll(ItemStats.pendingTagShows);
            ItemStats.pendingTagShows.clear();
        }

        Thread.currentThread().setName("recommend-tag-report-show");
        try {
            StatsReporter.report("tag_show", "tag", clone);
        } catch (Exception e) {
            Logger.log("RecommendStats", "reportTagShowMapList: error = " + e);
        }
    }
}
