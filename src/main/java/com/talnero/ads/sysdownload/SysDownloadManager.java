/*
 * Starts downloads through Android's DownloadManager and tracks them by url. The in-memory records
 * list, loaded from DownloadPrefs when the class loads, and the preference entries map each url to
 * a local path and to the id returned by enqueue; every DownloadManager query filters on that id.
 * startDownload or addListener starts a single-thread executor that runs DownloadStatusPoller
 * every two seconds. The poller turns status changes into dispatchStatus calls, which go out to a
 * copy of the registered listeners. On API 19 to 22 no destination is set, so readiness there is
 * judged only by whether DownloadManager still has a row.
 */
package com.talnero.ads.sysdownload;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.utils.ZipUtils;

import funu.AppLogger;
import funu.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 系统的下载
 */
public class SysDownloadManager {

    /**
     * Listeners are added, removed and copied in getListeners while holding the lock on this
     * list.
     */
    private static List<DownloadListener2> listeners = new ArrayList<>();

    /**
     * True once statusPoller is scheduled on the current executor. It is reset whenever a new
     * executor is created, so the poller is scheduled once per executor.
     */
    private static boolean scheduled = false;
    /**
     * Package-private so that DownloadStatusPoller can shut the executor down and clear it when
     * every record has finished.
     */
    static ScheduledExecutorService scheduler;
    /**
     * This is the list that DownloadStatusPoller iterates and that addRecord, removeRecord and
     * updateStatus change.
     */
    static List<DownloadRecord2> records = DownloadPrefs.loadRecords(ContextHolder.getContext());
    private static Runnable statusPoller = new DownloadStatusPoller();

    /**
     * Returns the DownloadManager status column for the url's stored id, or -1 when the query
     * finds no row.
     */
    public static int getStatus(String url) {
        int status = -1;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(DownloadPrefs.getTotalSize(ContextHolder.getContext(), url));
        DownloadManager downloadManager = (DownloadManager) ContextHolder.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(query);
        try {
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A successful row whose file is no longer on disk counts as absent: the record is dropped
        // from memory and preferences and -1 is returned.
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            File file = new File(getFilePath(url));
            if (!file.exists()) {
                removeRecord(url);
                return -1;
            }
        }

        return status;
    }

    /**
     * Resolves the file that DownloadManager reports for the stored id to a filesystem path; the
     * result is empty when DownloadManager gives no URI.
     */
    public static String getFilePath(String url) {
        DownloadManager downloadManager = (DownloadManager) ContextHolder.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        long id = DownloadPrefs.getTotalSize(ContextHolder.getContext(), url);
        Uri uri = downloadManager.getUriForDownloadedFile(id);
        return getPathFromUri(uri);
    }

    /**
     * Calls made while a live executor already runs the poller do nothing. Once the poller has
     * shut the executor down, a new one is created and the poller runs at once and then every 2
     * seconds.
     */
    private static void startStatusPolling() {
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduled = false;
        }
        if (!scheduled) {
            scheduler.scheduleAtFixedRate(statusPoller, 0L, 2L, TimeUnit.SECONDS);
            scheduled = true;
        }
    }

    /**
     * Removes the first in-memory record with this url, then clears the url's preference entries.
     * It does not cancel the DownloadManager job.
     */
    static void removeRecord(String url) {
        if (TextUtils.isEmpty(url)) return;
        DownloadRecord2 deleteRecord = null;
        for (DownloadRecord2 record : records) {
            if (url.equals(record.getUrl())) {
                deleteRecord = record;
                break;
            }
        }
        if (deleteRecord != null) {
            records.remove(deleteRecord);
        }
        DownloadPrefs.removeRecord(ContextHolder.getContext(), url);
    }

    /**
     * Cancels the DownloadManager job by its stored id, then forgets the record. The id must be
     * read first, because removeRecord deletes the mapping it comes from.
     */
    private static void removeDownload(String url) {
        long id = DownloadPrefs.getTotalSize(ContextHolder.getContext(), url);
        DownloadManager downloadManager = (DownloadManager) ContextHolder.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.remove(id);
        removeRecord(url);
    }


    /**
     * Changes only the first record with the url; for an untracked url nothing is written to
     * preferences either. The poller relies on this cached value so it does not dispatch the same
     * transition twice.
     */
    static void updateStatus(String url, int status) {
        if (TextUtils.isEmpty(url)) return;
        for (DownloadRecord2 record : records) {
            if (url.equals(record.getUrl())) {
                record.setStatus(status);
                DownloadPrefs.putStatus(ContextHolder.getContext(), url, status);
                break;
            }
        }
    }

    /**
     * 移除listener
     */
    public static void removeListener(DownloadListener2 listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public enum EnumDownlodStatus {
        OnWatting,
        OnStart,
        OnProgress,
        OnPause,
        OnFailed,
        OnComplete
    }

    /**
     * Sends one status event to a copy of the listeners, so a listener may add or remove itself
     * during a callback without disturbing the loop.
     */
    static void dispatchStatus(EnumDownlodStatus enumStatus, String name, String url, long totalSize, long loadSize) {
        AppLogger.log("SysDownloadManager", "size:" + listeners.size());
        switch (enumStatus) {
            case OnWatting:
                for (DownloadListener2 listener : getListeners()) {
                    listener.onWaiting(url, name);
                }
                break;
            case OnStart:
                for (DownloadListener2 listener : getListeners()) {
                    listener.onStart(url, name, totalSize);
                }
                break;
            case OnProgress:
                for (DownloadListener2 listener : getListeners()) {
                    listener.onProgress(url, name, totalSize, loadSize);
                }
                break;
            case OnFailed:
                for (DownloadListener2 listener : getListeners()) {
                    listener.onFailed(url, name, getFilePath(url), totalSize);
                }
                break;
            case OnPause:
                for (DownloadListener2 listener : getListeners()) {
                    listener.onPause(url, name, totalSize);
                }
                break;
            // Before completion is reported, a file ending in .sapk is extracted beside itself
            // into a folder named by url.hashCode(), so the unpacked folder already exists when
            // listeners are called.
            case OnComplete:
                File currentFile = new File(getFilePath(url));
                if (currentFile.exists()) {
                    if (currentFile.getName().endsWith(".sapk")) {
                        File dstFolder = new File(currentFile.getParent() + "/" + url.hashCode());
                        unzip(currentFile, dstFolder);
                    }
                }

                for (DownloadListener2 listener : getListeners()) {
                    listener.onComplete(url, name, getFilePath(url), totalSize);
                }

                break;
        }
    }

    /**
     * The copy is taken under the list's lock, and callers then iterate it without holding the
     * lock.
     */
    private static List<DownloadListener2> getListeners() {
        synchronized (listeners) {
            List<DownloadListener2> ls = listeners;
            return new ArrayList<>(ls);
        }
    }

    /**
     * Registering a listener also starts polling, so records restored from preferences report
     * status even when no download was started in this process.
     */
    public static void addListener(DownloadListener2 listener) {
        startStatusPolling();

        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public static boolean isDownloaded(String url) {
        // On API 19 to 22 startDownload sets no destination, so any DownloadManager row counts as
        // downloaded. On other versions the resolved file must exist.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT <= 22) {
            return getStatus(url) != -1;
        }

        String filePath = getFilePath(url);
        if (TextUtils.isEmpty(filePath)) return false;

        return new File(filePath).exists();
    }

    /**
     * Returns 1 when isFileReady finds the file already in place. Otherwise it records the url,
     * enqueues a new request and returns the status DownloadManager reports right after
     * enqueueing.
     */
    public static int startDownload(String url, String filePath, String extra, String filename) {
        String extension = url.lastIndexOf(".") > url.lastIndexOf("/") ? url.substring(url.lastIndexOf(".")).trim() : "";
        if (!TextUtils.isEmpty(extension) && !filename.endsWith(extension)) {
            filename += extension;
        }
        if (isFileReady(url, filename)) {
            return 1;
        }


        // Must run before updateTotalSize, because DownloadPrefs stores the id under the path that
        // addRecord maps to the url.
        addRecord(url, filePath);

        startStatusPolling();

        DownloadManager downloadManager = (DownloadManager) ContextHolder.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setVisibleInDownloadsUi(true);
        // On other versions the file goes to the app's external "sdownload" folder under filename,
        // which is the path isFileReady checks.
        if (Build.VERSION.SDK_INT < 19 || Build.VERSION.SDK_INT > 22) {
            request.setDestinationInExternalFilesDir(ContextHolder.getContext(), "sdownload", filename);
        }
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

        request.setVisibleInDownloadsUi(true);

        long id = downloadManager.enqueue(request);
        // Persists the enqueue id; every later query for this url filters by it.
        updateTotalSize(url, id);

        // OnStart carries whatever total DownloadManager reports at this point, or 0 when no row
        // is found.
        long totalSize = 0;
        Pair<Long, Long> p = getDownloadProgress(url);
        if (p != null) {
            totalSize = p.second;
        }

        dispatchStatus(EnumDownlodStatus.OnStart, filePath, url, totalSize, 0L);

        return getStatus(url);
    }

    /**
     * Downloads an ad's app through the system's downloader into "sdownload", the file named after
     * its package; the ad's values go with it.
     */
    public static int download(String adType, String url, String packageName, String portal, String subPortal,
                               String trackParams, String extras) {
        AppLogger.log("SysDownloadManager", "download " + packageName + " for " + adType + "/" + portal + "/" + subPortal
                + " (" + trackParams + ")");
        // The path recorded for listeners is dir/packageName. The downloaded file's own name may
        // gain the url's extension in startDownload.
        File dir = ContextHolder.getContext().getExternalFilesDir("sdownload");
        return startDownload(url, new File(dir, packageName).getPath(), extras, packageName);
    }

    public static int getRecordCount() {
        return records.size();
    }

    /**
     * Decides whether a usable file already exists. When the expected file is missing, it cancels
     * and forgets the tracked download so that startDownload enqueues afresh.
     */
    private static boolean isFileReady(String url, String fileName) {
        int status = -1;
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT <= 22) {
            status = getStatus(url);
            return status != -1;
        }
        status = getStatus(url);
        File file;
        switch (status) {
            case DownloadManager.STATUS_PENDING:
            case DownloadManager.STATUS_PAUSED:
            case DownloadManager.STATUS_FAILED:
            case DownloadManager.STATUS_RUNNING:
            case DownloadManager.STATUS_SUCCESSFUL:
                // For every known status the file is looked for at sdownload/fileName, so a
                // pending or failed download whose file exists still counts as ready.
                String path = ContextHolder.getContext().getExternalFilesDir("sdownload").getAbsolutePath() + "/" + fileName;
                if (TextUtils.isEmpty(path)) {
                    removeDownload(url);
                    return false;
                }
                file = new File(path);
                if (file.exists()) {
                    return true;
                } else {
                    removeDownload(url);
                    return false;
                }
            default:
                if (status == DownloadManager.STATUS_FAILED && TextUtils.isEmpty(ContextHolder.getContext().getExternalFilesDir("sdownload").getAbsolutePath() + "/" + fileName)) {
                    removeDownload(url);
                }
        }
        return false;
    }

    /**
     * ZipUtils.unzip reports success in first and a message in second. Either way only a log line
     * results and the caller continues.
     */
    private static void unzip(File zipFile, File dstFolder) {
        String destinationDir = dstFolder.getAbsolutePath();
        Pair<Boolean, String> result = ZipUtils.unzip(zipFile.getAbsolutePath(), destinationDir);
        if (!result.first) {
            AppLogger.log("SysDownloadManager", "extract zip file error:" + result.second);
        } else {
            AppLogger.log("SysDownloadManager", "extract zip file success:" + result.second);
        }
    }

    /**
     * Fallback used when UriUtils yields nothing: it maps a URI to a location under external
     * storage. It returns an empty string when nothing matches or an exception occurs.
     */
    private static String resolveUriPath(Uri uri) {
        String urlPath = "";
        try {
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                // Example: /external_root/download/a.apk keeps /download/a.apk, and its /download
                // prefix is rewritten to /Download, giving <external storage>/Download/a.apk.
                if (path.contains(("external_root")) && !path.endsWith("external_root")) {
                    path = path.substring(path.lastIndexOf("external_root") + "external_root".length());
                    String flag = "/download";
                    if (path.toLowerCase().startsWith(flag)) {
                        path = "/Download" + path.substring(flag.length());
                    }
                    urlPath = Environment.getExternalStorageDirectory().getPath() + path;
                } else {
                    String flag = "/download";
                    String lowerPath = path.toLowerCase();
                    // Example: for /download/x.apk, indexOfNthChar finds the second slash at index
                    // 9, so the path becomes /Download/x.apk.
                    if (lowerPath.startsWith(flag)) {
                        String num = "/";
                        path = "/Download" + path.substring(indexOfNthChar(lowerPath, num.charAt(0), 2));
                    }
                    urlPath = Environment.getExternalStorageDirectory().getPath() + path;
                }
            }
            // Checked after the path branch, on the full URI string. When it matches, this result
            // replaces urlPath and keeps the segment's original case.
            String URI_STR = uri.toString();
            if (URI_STR.contains("external_root") && !URI_STR.endsWith("external_root")) {
                path = URI_STR.substring(URI_STR.lastIndexOf("external_root") + "external_root".length());
                urlPath = Environment.getExternalStorageDirectory().getPath() + path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlPath;
    }

    /**
     * A null URI gives an empty string. UriUtils is tried first, and resolveUriPath only when that
     * returns empty.
     */
    private static String getPathFromUri(Uri uri) {
        String result = "";
        if (uri == null) return "";
        result = UriUtils.getPath(ContextHolder.getContext(), uri, "");
        if (TextUtils.isEmpty(result)) {
            result = resolveUriPath(uri);
        }
        return result;
    }


    /**
     * Get the download progress of  item
     *
     * @return null if the download can't be found.
     * <p/>
     * Pair.first means downloaded size
     * Pair.second means the total size
     */
    public static Pair<Long, Long> getDownloadProgress(String url) {
        DownloadManager manager = (DownloadManager) ContextHolder.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(DownloadPrefs.getTotalSize(ContextHolder.getContext(), url));
        Cursor cursor = null;
        try {
            cursor = manager.query(query);
            if (cursor == null) return null;
            if (cursor.moveToFirst()) {
                long downloaded = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                return new Pair<>(downloaded, total);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the index of the n-th occurrence of charc, or str.length() when there are fewer. For
     * /download/x.apk and n = 2, the count reaches 2 at index 9.
     */
    private static int indexOfNthChar(String str, char charc, int n) {
        char[] cs = str.toCharArray();
        int count = 0;
        int i = 0;
        for (char c : cs) {
            if (c == charc) {
                ++count;
            }
            if (n == count) {
                break;
            } else {
                ++i;
            }
        }
        return i;
    }

    /**
     * Adds nothing when the url or path is empty or the url is already tracked, so a repeated
     * download keeps the first path. Otherwise it adds to memory and persists both the list entry
     * and the url-to-path mapping.
     */
    private static void addRecord(String url, String filePath) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) return;
        for (DownloadRecord2 record : records) {
            if (url.equals(record.getUrl())) {
                return;
            }
        }

        DownloadRecord2 record = new DownloadRecord2();
        record.setUrl(url);
        record.setLocalPath(filePath);
        records.add(record);

        DownloadPrefs.addUrl(ContextHolder.getContext(), url);
        DownloadPrefs.putFileName(ContextHolder.getContext(), url, filePath);
    }

    /**
     * Stores the DownloadManager id on the url's record and in preferences. An id of 0 or an
     * untracked url changes nothing.
     */
    private static void updateTotalSize(String url, long totalSize) {
        if (TextUtils.isEmpty(url) || totalSize == 0) return;
        for (DownloadRecord2 record : records) {
            if (url.equals(record.getUrl())) {
                record.setDownloadId(totalSize);
                DownloadPrefs.putTotalSize(ContextHolder.getContext(), url, totalSize);
                break;
            }
        }
    }
}
