/*
 * Works like the page-start task but for a page ending: every session-enabled reporter receives
 * onPageEnd with the name, page info and label. There is no name check and no log line.
 */
package com.talnero.core.stats;

import funu.TaskExecutor;

final class PageLeaveTask extends TaskExecutor.AsyncTaskBody {
    final String eventName;
    final PageInfo pageInfo;
    final String label;

    PageLeaveTask(String threadName, String eventName, PageInfo pageInfo, String label) {
        super(threadName);
        this.eventName = eventName;
        this.pageInfo = pageInfo;
        this.label = label;
    }

    @Override
    public void execute() {
        for (StatsReporter2 reporter : StatsReporter.getInstance().reporters) {
            if (reporter.isSessionEnabled()) {
                // The label lands in the parameter that onPageEnd names viewTime.
                reporter.onPageEnd(eventName, pageInfo, label);
            }
        }
    }
}
