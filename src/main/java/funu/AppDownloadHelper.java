/*
 * Starts APK downloads through DownloadService and reads their state back from SettingsHolder.
 * Both sides key the record by buildApkId(url), so the same URL string always maps to the same
 * record.
 */
package funu;

import android.content.Context;
import android.text.TextUtils;

import com.lenovo.anyshare.download.DownloadService;
import com.talnero.content.base.ContentProperties;
import com.talnero.content.item.AppItem;
import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.item.DLResources;

public class AppDownloadHelper {
    public static void startApkDownload(Context context, String sourcePage, String apkName, long apkSize, String url) {
        if (!TextUtils.isEmpty(url)) {
            ContentProperties properties = new ContentProperties();
            properties.put("id", (Object) buildApkId(url));
            properties.put("name", (Object) apkName);
            properties.put("file_size", Long.valueOf(apkSize));
            DownloadService.startDownload(context, new AppItem(properties), new DLResources("apk_download_url", url), sourcePage);
        }
    }

    /**
     * Returns -1 for an empty URL or when no record exists, 1 when the record is still COMPLETED
     * after the reload, and 0 for any other status.
     */
    public static int getDownloadState(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return -1;
        }
        String id = buildApkId(downloadUrl);
        DownloadRecord.Status downloadStatus = SettingsHolder.getInstance().getDownloadStatus(id);
        if (downloadStatus == null) {
            return -1;
        }
        // A COMPLETED status is read again after APP records are reloaded, so a record that the
        // reload no longer holds yields -1 rather than 1.
        if (downloadStatus == DownloadRecord.Status.COMPLETED) {
            SettingsHolder.getInstance().reloadRecords(ContentType.APP);
            downloadStatus = SettingsHolder.getInstance().getDownloadStatus(id);
        }
        if (downloadStatus == null) {
            return -1;
        }
        switch (downloadStatus) {
            case COMPLETED:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Any existing record counts as active, including a COMPLETED one that is still present after
     * APP records are reloaded.
     */
    public static boolean isDownloadActive(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String id = buildApkId(url);
        DownloadRecord.Status downloadStatus = SettingsHolder.getInstance().getDownloadStatus(id);
        if (downloadStatus == null) {
            return false;
        }
        if (downloadStatus == DownloadRecord.Status.COMPLETED) {
            SettingsHolder.getInstance().reloadRecords(ContentType.APP);
            if (SettingsHolder.getInstance().getDownloadStatus(id) != null) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * The id depends only on String.hashCode, so the result is "apk_" followed by a signed int,
     * which can be negative. Two URLs with equal hash codes share an id.
     */
    public static String buildApkId(String url) {
        return "apk_" + url.hashCode();
    }
}
