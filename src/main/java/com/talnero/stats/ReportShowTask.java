/*
 * Drains the shared show list in ItemStats and reports its entries as one "au_show" batch under
 * "author".
 */
package com.talnero.stats;

import com.talnero.core.Logger;
import com.talnero.rmi.StatsReporter;

import java.util.ArrayList;
import java.util.Map;

final class ReportShowTask implements Runnable {
	@Override
	public void run() {
		Thread.currentThread().setName("recommend-sub-report-show");
		ArrayList<Map<String, Object>> showList = new ArrayList<Map<String, Object>>();
		// Copying and clearing under one lock keeps entries from being dropped between the two
		// steps, and the report runs after the lock is released.
		synchronized (ItemStats.subShowList) {
			showList.addAll(ItemStats.subShowList);
			ItemStats.subShowList.clear();
		}
		try {
			StatsReporter.report("au_show", "author", showList);
		} catch (Exception e) {
			Logger.d("RecommendStats", "reportSubShowMapList: error = " + e);
		}
	}
}
