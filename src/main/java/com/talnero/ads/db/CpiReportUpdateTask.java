/*
 * Wraps one CPIReportInfo so that AdDatabase.updateCpiReport runs for it whenever run is called.
 */
package com.talnero.ads.db;

class CpiReportUpdateTask implements Runnable {
    final AdDatabase owner;
    final CPIReportInfo info;

    CpiReportUpdateTask(AdDatabase db, CPIReportInfo info) {
        owner = db;
        this.info = info;
    }

    @Override
    public void run() {
        owner.updateCpiReport(info);
    }
}
