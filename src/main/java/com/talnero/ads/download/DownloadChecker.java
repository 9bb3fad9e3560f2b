package com.talnero.ads.download;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdRecord;
import com.talnero.core.io.sfile.SFile;
import com.talnero.component.ads.download.AdDownloadReporter;
import com.talnero.component.ads.download.AdDownloaderManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import funu.CpiQuery;

/**
 * Keeps the download requests by their local file, so a downloaded file finds its request again.
 */
public class DownloadChecker {

    private static final Map<String, DownloadRequest> items = new HashMap<>();

    public static synchronized DownloadRequest getDownloadItem(SFile file) {
        return file == null ? null : items.get(file.getAbsolutePath());
    }

    /**
     * Records where the item came from and whether its file exists, and keeps it under its file.
     */
    public static synchronized void updateDownloadItem(DownloadRequest item, String from, boolean isExist) {
        if (item == null || item.getFilePath() == null) {
            return;
        }
        item.putExtra("from", from);
        item.putExtra("is_exist", String.valueOf(isExist));
        items.put(item.getFilePath(), item);
    }

    /**
     * Drops the kept requests whose file is gone, so a deleted download finds no stale request.
     */
    public static synchronized void check() {
        items.values().removeIf(item -> !new File(item.getFilePath()).exists());
    }

    /**
     * Whether the installed app was opened since its install (Android keeps a new app stopped
     * until its first start); an app downloaded with an OBB file also needs its OBB folder.
     */
    public static boolean isActivated(String pkgName, boolean withObb) {
        try {
            ApplicationInfo info = ContextHolder.getContext().getPackageManager().getApplicationInfo(pkgName, 0);
            if ((info.flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                return false;
            }
            return !withObb || !TextUtils.isEmpty(CpiQuery.getObbPath(pkgName));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the package's install is to be reported: it is activated, its OBB folder waited for unless ignored. */
    public static boolean shouldReportInstall(String packageName, boolean ignoreObb) {
        return isActivated(packageName, !ignoreObb);
    }

    /**
     * Starts (or resumes: retryFlag) the request's APK download; with reportFlag its start is
     * reported under its kind (extraTag).
     */
    public static void processDownload(boolean reportFlag, DownloadRequest request, String extraTag, boolean retryFlag) {
        processDownloadWithRecord(reportFlag, request, extraTag, retryFlag, null);
    }

    /** As processDownload, the start reported with the ad of the download's record (null: none). */
    public static void processDownloadWithRecord(boolean reportFlag, DownloadRequest request, String extraTag,
                                                 boolean retryFlag, AdRecord record) {
        String adId = record != null ? record.adId : request.getExtraString("adId");
        AdDownloaderManager.startApkDownload(ContextHolder.getContext(), request.getName(), request.getDownloadUrl(), 0, 0,
                TextUtils.isEmpty(adId) ? request.getName() : adId);
        if (reportFlag) {
            AdDownloadReporter.reportAdDownloadStart(extraTag, request.getDownloadUrl(), record,
                    String.valueOf(AdDownloaderManager.getDownloadCount()), request.getName());
        }
    }
}
