/*
 * Wraps one CPIReportInfo so that AdDatabase.insertCpiReport runs for it whenever some thread or
 * executor calls run.
 */
package com.talnero.ads.db;

class CpiReportInsertTask implements Runnable {
    final AdDatabase owner;
    final CPIReportInfo info;

    CpiReportInsertTask(AdDatabase owner, CPIReportInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        owner.insertCpiReport(info);
    }
}
