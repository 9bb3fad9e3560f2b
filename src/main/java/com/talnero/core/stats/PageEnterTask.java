/*
 * Announces the start of a page to every reporter with sessions enabled via onPageStart. Unlike
 * the event tasks, it checks no name and writes no log.
 */
package com.talnero.core.stats;

import funu.TaskExecutor;

final class PageEnterTask extends TaskExecutor.AsyncTaskBody {
    final String eventName;
    final PageInfo pageInfo;
    final String label;

    PageEnterTask(String threadName, String eventName, PageInfo pageInfo, String label) {
        super(threadName);
        this.eventName = eventName;
        this.pageInfo = pageInfo;
        this.label = label;
    }

    @Override
    public void execute() {
        for (StatsReporter2 reporter : StatsReporter.getInstance().reporters) {
            if (reporter.isSessionEnabled()) {
                // The label fills the reporter's third parameter, which is named pve_cur there.
                reporter.onPageStart(eventName, pageInfo, label);
            }
        }
    }
}
