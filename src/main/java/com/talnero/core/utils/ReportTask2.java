/*
 * Background task body that walks the owning callback's URL list, fills timestamp and
 * device-identifier placeholders in each non-empty entry, and passes the result with the stored
 * url value to Utils.reportTracker.
 */
package com.talnero.core.utils;

import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.TextUtil;
import com.talnero.core.utils.device.DeviceHelper;

import funu.TaskExecutor;

import java.util.List;

class ReportTask2 extends TaskExecutor.AsyncTaskBody {

    final ReportCallback owner;
    final String url;

    ReportTask2(ReportCallback owner, String name, String url) {
        super(name);
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void execute() {
        // The raw List is cast per element, so a non-String entry throws ClassCastException and
        // the remaining URLs are skipped.
        for (String report : (List<String>) owner.urls) {
            if (!TextUtil.isEmpty(report)) {
                // Fill in the placeholders supported in tracker URLs
                String url2 = report;
                // Each check reads the unmodified report, while replacements chain on url2; only
                // the all-upper and all-lower spellings are replaced, so {Timestamp} stays as
                // written.
                if (report.contains("{TIMESTAMP}") || report.contains("{timestamp}")) {
                    String ts = String.valueOf(System.currentTimeMillis());
                    url2 = url2.replace("{TIMESTAMP}", ts);
                    url2 = url2.replace("{timestamp}", ts);
                }
                if (report.contains("{GAID}") || report.contains("{gaid}")) {
                    String id = DeviceHelper.getGAID(AppContext.get());
                    url2 = url2.replace("{GAID}", id);
                    url2 = url2.replace("{gaid}", id);
                }
                if (report.contains("{ANDROIDID}") || report.contains("{androidid}")) {
                    String id2 = DeviceHelper.getAndroidId(AppContext.get());
                    url2 = url2.replace("{ANDROIDID}", id2);
                    url2 = url2.replace("{androidid}", id2);
                }
                Utils.reportTracker(url2, url);
            }
        }
    }
}
