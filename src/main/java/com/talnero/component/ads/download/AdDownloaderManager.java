package com.talnero.component.ads.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.lenovo.anyshare.download.DownloadService;
import com.lenovo.anyshare.download.DownloadServiceManager;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CPIReportInfo;
import com.talnero.ads.db.DbTable;
import com.talnero.ads.download.AdDownloadInfo;
import com.talnero.ads.download.DownloadReporter;
import com.talnero.ads.download.DownloadRequest;
import com.talnero.ads.download.InstallFlow;
import com.talnero.ads.download.AdDownloadEngine;
import com.talnero.content.item.AppItem;
import com.talnero.download.task.DownloadRecord;
import com.talnero.net.http.TransmitException;

import funu.AppLogger;
import funu.DownloadStateManager;
import funu.EventReporter;
import funu.Md5Utils;
import funu.SettingsHolder;
import funu.TaskExecutor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads the advertised apps' APKs through the ad download engine ({@link AdDownloadEngine}), one file per
 * URL under the app's files, shows each in a notification ({@link DownloadStateManager}), and
 * hands each finished APK to the package installer ({@link InstallFlow}). Each download keeps its
 * CPI report in the ad database until its app is installed, when the install is reported; its
 * steps are heard by {@link DownloadStatusHandler}.
 */
public class AdDownloaderManager {

    private static final String TAG = "AdDownloaderManager";

    /** The engine's statuses of a download. */
    private static final int STATUS_RUNNING = 0;
    private static final int STATUS_COMPLETED = 1;
    private static final int STATUS_PAUSED = 2;

    /** Where the app downloads are started from. */
    static final String PORTAL = "ad";

    /** The request of each APK download, by URL. */
    static final Map<String, DownloadRequest> requests = new ConcurrentHashMap<>();
    private static boolean listening;
    /** The CPI report status of an install that has been reported. */
    static final int CPI_REPORTED = 2;
    /** The application that hears the installs. */
    private static Context installsHeardBy;

    /** How many app downloads the manager holds. */
    public static int getDownloadCount() {
        return requests.size();
    }

    /** The download key of a URL, under which the download's record is kept. */
    public static String getDownloadId(String url) {
        return Md5Utils.md5(url);
    }

    /** The file that the APK of url downloads into. */
    public static File getApkFile(Context context, String url) {
        return new File(new File(context.getFilesDir(), "ad_apk"), getDownloadId(url) + ".apk");
    }

    /**
     * Downloads the APK of packageName from url, then opens the installer with it; the download's
     * notification follows it. A download that runs already goes on, a paused one resumes, and a
     * complete one goes to the installer again.
     */
    public static void startApkDownload(Context context, String packageName, String url, int versionCode, int type, String trackId) {
        listen();
        hearInstalls();
        keepReport(context, packageName, url, trackId);
        File file = getApkFile(context, url);
        String key = getDownloadId(url);
        DownloadRequest request = getRequest(context, packageName, url);
        request.setType(type);
        requests.put(url, request);
        pendingMap.putIfAbsent(url, false);
        DownloadStateManager.getInstance().putPackageInfo(key, packageName, file.getPath());
        DownloadStateManager.getInstance().trackTask(request, PORTAL);
        int status = AdDownloadEngine.getStatus(url);
        AppLogger.debug(TAG, "start apk download: " + packageName + ", status " + status + ", track " + trackId);
        if (status == STATUS_RUNNING) {
            return;
        }
        if (status == STATUS_COMPLETED && file.exists()) {
            InstallFlow.install(request, PORTAL, true);
            return;
        }
        DownloadStateManager.getInstance().markDownloading(key, true);
        if (status == STATUS_PAUSED) {
            AdDownloadEngine.resumeDownload(key);
        } else {
            AdDownloadEngine.startDownload(url, file.getPath());
        }
    }

    /**
     * Cancels the app downloads of a type (startApkDownload's type) from url, or every one of the
     * type when url is null: each stops, its file is deleted and its notification goes.
     */
    public static void cancelDownload(String url, int type) {
        for (DownloadRequest request : requests.values()) {
            if ((url == null || url.equals(request.getDownloadUrl())) && request.getType() == type
                    && AdDownloadEngine.cancel(request.getKey())) {
                requests.remove(request.getDownloadUrl());
                pendingMap.remove(request.getDownloadUrl());
                DownloadStateManager.getInstance().cancelNotification(request.getKey());
            }
        }
    }

    /**
     * The downloads whose start is still to be reported, by URL: false until the start report
     * goes out ({@link StartDownloadReportTask}), then true.
     */
    static final Map<String, Boolean> pendingMap = new ConcurrentHashMap<>();
    /** The downloads whose progress has been reported once as outside the report window. */
    static final Set<String> outProgressKeys = ConcurrentHashMap.newKeySet();

    /** The ad app downloads that were paused go on. */
    public static void syncDownloads() {
        listen();
        for (String url : requests.keySet()) {
            if (AdDownloadEngine.getStatus(url) == STATUS_PAUSED) {
                AdDownloadEngine.resumeDownload(getDownloadId(url));
            }
        }
    }

    /** The ad app downloads that run now. */
    public static int getDownloadingCount() {
        int count = 0;
        for (String url : requests.keySet()) {
            if (AdDownloadEngine.getStatus(url) == STATUS_RUNNING) {
                count++;
            }
        }
        return count;
    }

    /** Runs the app's download of an ad's APK (startApkDownload). */
    public static void startTask(Context context, com.talnero.ads.download.DownloadTask task) {
        startApkDownload(context, task.packageName, task.url, task.versionCode, task.type, task.trackId);
    }

    /**
     * Downloads url into the file at path through the engine (of a kind, type); false without
     * either. A download of url that runs already goes on.
     */
    public static boolean startDownload(String url, int type, String path) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return false;
        }
        listen();
        AppLogger.debug(TAG, "start download of type " + type + ": " + url);
        if (AdDownloadEngine.getStatus(url) != STATUS_RUNNING) {
            AdDownloadEngine.startDownload(url, path);
        }
        return true;
    }

    /** Whether each URL's download-center download has been handed on; false when it starts. */
    static final Map<String, Boolean> urlFlagMap = new ConcurrentHashMap<>();

    /** Resumes the download center's download of url. */
    public static void resumeDownload(String url) {
        com.lenovo.anyshare.download.DownloadManager.getInstance().start();
        DownloadRecord record = SettingsHolder.getInstance().getRecord(getDownloadId(url));
        DownloadService service = DownloadServiceManager.getInstance().getService();
        if (record != null && service != null) {
            service.resumeDownload(record);
        }
    }

    /**
     * A download-center download of an app ended: a complete APK goes to the installer, a failed
     * one is reported.
     */
    public static void handleDownloadResult(DownloadRecord record, boolean success, TransmitException error) {
        if (record == null) {
            return;
        }
        String url = record.getDownloadKey();
        String packageName = record.getItem() instanceof AppItem ? ((AppItem) record.getItem()).getPackageName() : null;
        if (!success) {
            TaskExecutor.submit(new ReportErrorTask(PORTAL, url, packageName, error == null ? null : error.getMessage(), false));
            return;
        }
        DownloadRequest request = getRequest(ContextHolder.getContext(), packageName, url);
        request.setFilePath(record.getFilePath());
        InstallFlow.install(request, PORTAL, true);
    }

    /** The request of the package's APK download from url: the one kept, else a new one. */
    public static DownloadRequest getRequest(Context context, String packageName, String url) {
        DownloadRequest request = requests.get(url);
        if (request == null) {
            request = new DownloadRequest();
            request.setName(packageName);
            request.setDownloadUrl(url);
            request.setFilePath(getApkFile(context, url).getPath());
        }
        return request;
    }

    /**
     * Starts the app download of an ad's button off the main thread, unless it runs already
     * ({@link StartDownloadTask}).
     */
    public static void startDownload(Context context, AdDownloadInfo info) {
        TaskExecutor.submit(new StartDownloadTask(info, context));
    }

    /** The download's CPI report, kept once for the package and URL. */
    private static void keepReport(Context context, String packageName, String url, String adId) {
        AdDatabase db = AdDatabase.getInstance(context);
        if (db.getCpiReportInfo(packageName, url) != null) {
            return;
        }
        CPIReportInfo info = new CPIReportInfo();
        info.packageName = packageName;
        info.downloadUrl = url;
        info.adId = adId;
        info.portal = PORTAL;
        info.createTime = System.currentTimeMillis();
        info.updateTime = info.createTime;
        db.insertCpiReportInfo(info);
    }

    /** Hears the installs of this application's process (a new application hears them again). */
    private static synchronized void hearInstalls() {
        Context context = ContextHolder.getContext();
        if (context == null || context == installsHeardBy) {
            return;
        }
        installsHeardBy = context;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(new InstallReceiver(), filter);
    }

    /**
     * An app is installed: a downloaded app's CPI report is sent (once) and kept as reported, and
     * its download's notification says it is installed.
     */
    private static final class InstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
            CPIReportInfo info = packageName == null ? null : AdDatabase.getInstance(context).getCpiReportInfo(packageName, "");
            if (info == null || info.status == CPI_REPORTED) {
                return;
            }
            HashMap<String, String> properties = new HashMap<>();
            properties.put("pkg", packageName);
            properties.put("url", info.downloadUrl);
            properties.put("ad_id", info.adId);
            properties.put("portal", info.portal);
            EventReporter.reportStat(context, "Ad_Cpi_Install", properties);
            info.status = CPI_REPORTED;
            info.updateTime = System.currentTimeMillis();
            AdDatabase.getInstance(context).updateCpiReportInfo(info);
            DownloadStateManager.getInstance().markInstalled(getDownloadId(info.downloadUrl));
        }
    }

    /**
     * Reports an app download's step for the server-to-server track ("Ad_S2s_Track"); fresh tells
     * whether the report's track status was new (1) or had gone out before (0).
     */
    static void reportS2sTrack(int step, String adType, String packageName, String appName, long fileSize, String url,
                               String portal, String subPortal, int fresh) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_S2s_Track", "step", String.valueOf(step), "ad_type", adType,
                "pkg", packageName, "name", appName, "size", String.valueOf(fileSize), "url", url, "portal", portal,
                "sub_portal", subPortal, "fresh", String.valueOf(fresh));
    }

    /** Keeps the tracking tag of the download of url ("track_tag" table); no tag keeps nothing. */
    static void saveTrackTag(String url, String trackTag) {
        if (url != null && trackTag != null && !trackTag.isEmpty()) {
            new DbTable("track_tag").put(url, trackTag);
        }
    }

    /** Downloads an ad's app through the app's own downloader ({@link #startApkDownload}). */
    static void downloadWithInnerDownloader(Context context, String adType, String url, String packageName, String adId, String portal,
                                            String subPortal, String trackParams, String extras) {
        AppLogger.debug(TAG, "inner download of " + packageName + " for " + adType + "/" + portal + "/" + subPortal
                + " (" + trackParams + ", " + extras + ")");
        startApkDownload(context, packageName, url, 0, 0, TextUtils.isEmpty(adId) ? packageName : adId);
    }

    /** Reports a step (status: 4 handed to the installer) of an ad's file download. */
    static void reportDownloadEvent(int status, String packageName, String itemId, String fileName, String filePath,
                                    String contentPath, long totalSize, long downloadedSize, int flag) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_Download_Event", "status", String.valueOf(status),
                "pkg", packageName, "item_id", itemId, "name", fileName, "path", filePath, "content_path", contentPath,
                "total", String.valueOf(totalSize), "downloaded", String.valueOf(downloadedSize), "flag", String.valueOf(flag));
    }

    /** Reports a download that goes on after its CPI report timed out ({@link funu.CpiReportConfig}). */
    static void reportTimeout(Context context, DownloadRecord record, CPIReportInfo info) {
        DownloadReporter.stat(context, "Ad_Download_Timeout", "pkg", info.packageName, "url", record.getDownloadKey(),
                "ad_id", info.adId, "create_time", String.valueOf(info.createTime));
    }

    /** Reports a download's progress inside the report window, in percent. */
    static void reportProgress(Context context, DownloadRecord record, CPIReportInfo info) {
        long total = record.getTotalSize();
        DownloadReporter.stat(context, "Ad_Download_Progress", "pkg", info.packageName, "url", record.getDownloadKey(),
                "ad_id", info.adId, "progress", String.valueOf(total <= 0 ? 0 : record.getDownloadedSize() * 100 / total));
    }

    /** A minisite's download ended: what the manager keeps of it goes (reason: 1 for a finished one). */
    static void removeMinisite(String url, int reason) {
        AppLogger.debug(TAG, "remove minisite download " + url + ", reason " + reason);
        pendingMap.remove(url);
        requests.remove(url);
    }

    /**
     * An offline ad's APK download started: its other files (urls, from its report's params)
     * download beside it through the engine.
     */
    static void startOfflineDownload(Context context, String packageName, String taskId, String[] urls, int type, String trackId) {
        for (String url : urls) {
            if (!url.isEmpty()) {
                AppLogger.debug(TAG, "offline file of " + packageName + " (task " + taskId + ", track " + trackId + ", type " + type + "): " + url);
                AdDownloadEngine.startDownload(url, getApkFile(context, url).getPath());
            }
        }
    }

    private static synchronized void listen() {
        if (!listening) {
            listening = true;
            AdDownloadEngine.addListener(new DownloadStatusHandler());
        }
    }
}
