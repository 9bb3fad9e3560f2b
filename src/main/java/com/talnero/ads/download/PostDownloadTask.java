/*
 * Resolves the final URL for a DownloadTask and then acts on it. execute replaces the URL through
 * AdListCleaner.resolveUrl unless it already passes isGpUrl. callback then takes one of three
 * paths: an empty result downloads task.url, a URL accepted by isGpUrl opens MarketLauncher, and
 * any other URL is downloaded. Both download paths choose the system downloader or Downloader by
 * task.useSysDownload, send result code 1, and may send a CPI report whose state is kept in
 * AdDatabase.
 */
package com.talnero.ads.download;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CPIReportInfo;
import com.talnero.ads.utils.AdListCleaner;

import funu.MarketLauncher;
import funu.TaskBase;

final class PostDownloadTask extends TaskBase.Task {

    final DownloadTask task;
    final Context context;
    final String fileName;

    /**
     * Starts as task.url. If resolveUrl throws, the assignment never happens and the original URL
     * is kept.
     */
    String url;

    PostDownloadTask(DownloadTask task, String fileName, Context context) {
        this.task = task;
        this.fileName = fileName;
        this.context = context;
        this.url = task.url;

    }

    @Override
    public void execute() throws Exception {
        if (!AdListCleaner.isGpUrl(url)) {
            url = AdListCleaner.resolveUrl(task.url, fileName);
        }
    }

    @Override
    public void callback(Exception exception) {
        AdDatabase adDatabase = AdDatabase.getInstance(context);
        CPIReportInfo info = adDatabase.getReportInfo(task.packageName, task.url);
        // An empty url falls back to downloading the original task.url.
        if (TextUtils.isEmpty(url)) {
            DownloadReporter.trackFallback(task.url, task.fallbackUrl);
            if (task.useSysDownload) {
                DownloadReporter.startSysDownload(context, task.id, task.url, task.packageName,
                        task.referrer, task.trackExtra, task.flag, task.trackFlag);
            } else {
                Downloader.getInstance(context).download(task.id, task.url, task.packageName,
                        task.referrer, task.trackExtra, task.flag, task.trackFlag);
            }

            if (task.callback != null) {
                task.callback.onResult(1, task.url);
            }

            // CPI reporting is skipped when no info row exists or when its status is 2.
            if (info != null && info.status != 2) {
                int cpiReportStatus = CPIReportInfo.getReportStatus(TextUtils.isEmpty(task.url) ? task.packageName : task.url);
                // A report status of -2 blocks both report branches below unless info.status is 3.
                boolean needS2sCallback = cpiReportStatus == -2;
                // The extra defaults to -3 when absent, so a row without it reports only when its
                // status is 3. Example: status 1, extra 0 and a report status other than -2 send a
                // report with last argument 1 and store "-1"; the next callback then finds -1 and
                // reports with 0.
                if (info.status == 3 ||
                        (info.getIntExtra("s2s_track_status", -3) == 0 && !needS2sCallback)
                ) {
                    DownloadReporter.report(1, task.id, task.packageName, task.sourceId,
                            task.sourceType, task.url, task.referrer, task.trackExtra, 1);

                    // Writing "-1" and saving the row moves it out of state 0, so the flag-1
                    // report repeats only for rows with status 3.
                    info.putExtra("s2s_track_status", "-1");
                    AdDatabase.getInstance(context).updateReportInfo(info);
                } else if (info.getIntExtra("s2s_track_status", -3) == -1 && !needS2sCallback) {
                    DownloadReporter.report(1, task.id, task.packageName, task.sourceId,
                            task.sourceType, task.url, task.referrer, task.trackExtra, 0);

                    info.putExtra("s2s_track_status", "-1");
                    AdDatabase.getInstance(context).updateReportInfo(info);
                }
            }
        } else if (AdListCleaner.isGpUrl(url)) {
            MarketLauncher.open(ContextHolder.getContext(), url, task.packageName, true);

            if (task.callback != null) {
                task.callback.onResult(4, url);
            }

            DownloadReporter.report(4, task.id,
                    task.packageName, task.sourceId, task.sourceType, url, task.referrer,
                    task.trackExtra, 0);
        } else {
            // Same download and CPI steps as the empty-url branch, but using the resolved url,
            // which also becomes the key for getReportStatus.
            DownloadReporter.trackFallback(url, task.fallbackUrl);
            if (task.useSysDownload) {
                DownloadReporter.startSysDownload(context, task.id, url, task.packageName,
                        task.referrer, task.trackExtra, task.flag, task.trackFlag);
            } else {
                Downloader.getInstance(context).download(task.id, url, task.packageName,
                        task.referrer, task.trackExtra, task.flag, task.trackFlag);
            }

            if (task.callback != null) {
                task.callback.onResult(1, url);
            }

            if (info != null && info.status != 2) {
                // url is non-empty in this branch, so the package-name alternative of this ternary
                // never applies.
                int cpiReportStatus = CPIReportInfo.getReportStatus(TextUtils.isEmpty(url) ? task.packageName : url);
                boolean needS2sCallback = cpiReportStatus == -2;
                if (info.status == 3 ||
                        (info.getIntExtra("s2s_track_status", -3) == 0 && !needS2sCallback)
                ) {
                    DownloadReporter.report(1, task.id, task.packageName, task.sourceId,
                            task.sourceType, url, task.referrer, task.trackExtra, 1);

                    info.putExtra("s2s_track_status", "-1");
                    AdDatabase.getInstance(context).updateReportInfo(info);
                } else if (info.getIntExtra("s2s_track_status", -3) == -1 && !needS2sCallback) {
                    DownloadReporter.report(1, task.id, task.packageName, task.sourceId,
                            task.sourceType, url, task.referrer, task.trackExtra, 0);

                    info.putExtra("s2s_track_status", "-1");
                    AdDatabase.getInstance(context).updateReportInfo(info);
                }
            }
        }
    }
}
