/*
 * Holds the arguments of one error report so that AdDownloadReporter.reportError runs whenever
 * this Runnable is executed. The fields are passed through unchanged and in order.
 */
package com.talnero.component.ads.download;

final class ReportErrorTask implements Runnable {

    final String adType;

    final String url;

    final String packageName;

    final String message;

    final boolean flag;

    ReportErrorTask(String adType, String url, String packageName, String message, boolean flag) {
        this.adType = adType;
        this.url = url;
        this.packageName = packageName;
        this.message = message;
        this.flag = flag;
    }

    @Override
    public void run() {
        AdDownloadReporter.reportError(adType, url, packageName, message, flag);
    }
}
