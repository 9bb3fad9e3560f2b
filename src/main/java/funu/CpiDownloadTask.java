/*
 * Runnable that starts or registers a CPI download for one CpiTask. It resolves the final download
 * URL, caching it in the host's finalUrls. It checks the stored CPIReportInfo and the shared
 * statusMap and stops if the download is finished or in progress. When the gateway supports
 * downloads, it queues a CpiUploadTask through the host handler and saves the record. Once the URL
 * checks pass, it notifies the gateway and clears the task's flag.
 */
package funu;

import android.os.Message;
import android.text.TextUtils;

import com.talnero.ads.AdDataManager;
import com.talnero.ads.AdRecord;
import com.talnero.ads.CpiUploadTask;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CPIReportInfo;
import com.talnero.ads.utils.AdListCleaner;

class CpiDownloadTask implements Runnable {
    final String originUrl;

    final CpiTask task;

    @Override
    public void run() {
        // A whitelisted package and id pair returns at once, so the flag for mapKey is left
        // unchanged.
        if (AdListCleaner.isInWhiteList(1, task.packageName, task.id)) {
            AppLogger.d("AD.CPI.Observer", "In white list: " + task.packageName + ", " + task.id);
            return;
        }

        String downloadUrl;
        AppLogger.d("AD.CPI.Observer", "download url: " + task.downloadUrl);
        // finalUrls maps a raw download URL to its resolved form, so a URL is resolved once per
        // host.
        if (task.host.finalUrls.containsKey(task.downloadUrl)) {
            downloadUrl = task.host.finalUrls.get(task.downloadUrl);
        } else {
            downloadUrl = InstallersKt.resolveFinalUrl(task.downloadUrl, originUrl);
        }

        // Work goes on only for a non-empty URL that the checker reports no download time for
        // (zero or less). Otherwise nothing is recorded or sent.
        if (!TextUtils.isEmpty(downloadUrl) && task.host.checker.getDownloadTime(downloadUrl) <= 0L) {
            if (!task.host.finalUrls.containsKey(task.downloadUrl)) {
                task.host.finalUrls.put(task.downloadUrl, downloadUrl);
                AppLogger.d("AD.CPI.Observer", "put final url: " + downloadUrl);
            }
            CPIReportInfo info = AdDatabase.getInstance(task.host.context).getCpiReportInfo(task.packageName, downloadUrl);
            // A record with status 2, or one whose s2s_track_status extra is 1, counts as done, so
            // the method stops.
            if (info != null && (info.status == 2 || info.getIntExtra("s2s_track_status", -3) == 1)) {
                return;
            }
            // -2 is the marker this method writes into statusMap below, keyed by URL or by package
            // name when the URL is empty. A second run for the same download therefore stops here.
            if (info != null && CPIReportInfo.getReportStatus(TextUtils.isEmpty(info.downloadUrl) ? info.packageName : info.downloadUrl) == -2) {
                return;
            }
            // Without a stored record, the package type defaults to 1 and the download type to 0.
            int pt = 1;
            int download_type = 0;
            if (info != null) {
                pt = info.getIntExtra("pkg_type", 1);
                download_type = info.getIntExtra("download_type", 0);
            }

            if(AdDataManager.getInstance().getGateway().isSupported("download")){
                AdRecord.AdItemBuilder builder = new AdRecord.AdItemBuilder();
                builder.setAdInfo(task.id, downloadUrl, task.extra);
                builder.setPackage(task.packageName, null, 0);
                builder.setPkgType(pt);
                builder.setExtras(info == null ? null : info.extras);
                builder.setMode(1);
                builder.setStartFlag(0);
                builder.setTrackData(task.trackData);
                builder.setPosition(-1);
                builder.setDownloadType(download_type);
                // This overrides the earlier setStartFlag(0): the flag is 0 only when progress is
                // exactly 0, and 1 otherwise.
                builder.setStartFlag(task.progress == 0.0f ? 0 : 1);
                CpiUploadTask uploadTask = new CpiUploadTask(task.host.context, builder.build());
                Message message = new Message();
                message.what = 2;
                message.obj = uploadTask;
                // The contains check keeps each id in downloadingIds at most once.
                if (!AdDownloadManager.downloadingIds.contains(task.id)) {
                    AdDownloadManager.downloadingIds.add(task.id);
                }
                task.host.tasks.put(task.id, uploadTask);

                // A first download gets a new record with status 0 and START_DOWNLOAD. An existing
                // record only gets the -2 marker and s2s_track_status -1, and its other fields are
                // kept.
                if (info == null) {
                    CPIReportInfo info_new = new CPIReportInfo();
                    info_new.adId = task.id;
                    info_new.packageName = task.packageName;
                    info_new.downloadUrl = downloadUrl;
                    info_new.createTime = System.currentTimeMillis();
                    info_new.extras = task.extra;
                    info_new.putExtra("s2s_track_status", "-1");
                    if (TextUtils.isEmpty(downloadUrl)) {
                        CPIReportInfo.statusMap.put(task.packageName, -2);
                    } else {
                        CPIReportInfo.statusMap.put(downloadUrl, -2);
                    }
                    info_new.cpiStatus = CPIReportInfo.CpiStatus.START_DOWNLOAD.toInt();
                    info_new.status = 0;
                    info_new.putExtra("pkg_type", "" + pt);
                    AdDatabase.getInstance(task.host.context).insertCpiReportInfo(info_new);

                } else {
                    if (TextUtils.isEmpty(info.downloadUrl)) {
                        CPIReportInfo.statusMap.put(info.packageName, -2);
                    } else {
                        CPIReportInfo.statusMap.put(info.downloadUrl, -2);
                    }
                    info.putExtra("s2s_track_status", "-1");
                    AdDatabase.getInstance(this.task.host.context).updateCpiReportInfo(info);
                }
                // The message (what 2, carrying the upload task) is sent only after the record has
                // been written.
                task.host.handler.sendMessage(message);
            }
            // The gateway is notified even when downloads are unsupported and no upload task was
            // queued.
            AdDataManager.getInstance().getGateway().notifyDownload(task.id, downloadUrl, task.extra, task.trackData);

            task.host.flags.put(task.mapKey, false);
        }
    }

    CpiDownloadTask(CpiTask task, String originUrl) {
        super();
        this.task = task;
        this.originUrl = originUrl;
    }
}
