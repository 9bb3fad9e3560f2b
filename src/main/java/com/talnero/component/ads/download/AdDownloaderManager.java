package com.talnero.component.ads.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talnero.ads.download.DownloadRequest;
import com.talnero.ads.download.InstallFlow;
import com.talnero.ads.download.ea;

import funu.AppLogger;
import funu.DownloadStateManager;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads the advertised apps' APKs through the ad download engine ({@link ea}), one file per
 * URL under the app's files, shows each in a notification ({@link DownloadStateManager}), and
 * hands each finished APK to the package installer ({@link InstallFlow}).
 */
public class AdDownloaderManager {

    private static final String TAG = "AdDownloaderManager";

    /** The engine's statuses of a download. */
    private static final int STATUS_RUNNING = 0;
    private static final int STATUS_COMPLETED = 1;
    private static final int STATUS_PAUSED = 2;

    /** Where the app downloads are started from. */
    private static final String PORTAL = "ad";

    /** The request of each APK download, by URL. */
    static final Map<String, DownloadRequest> requests = new ConcurrentHashMap<>();
    private static boolean listening;

    /** The download key of a URL, under which the download's record is kept. */
    public static String getDownloadId(String url) {
        return com.talnero.ads.inject.a.a(url);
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
        File file = getApkFile(context, url);
        String key = getDownloadId(url);
        DownloadRequest request = new DownloadRequest();
        request.setName(packageName);
        request.setDownloadUrl(url);
        request.setFilePath(file.getPath());
        requests.put(url, request);
        DownloadStateManager.getInstance().putPackageInfo(key, packageName, file.getPath());
        DownloadStateManager.getInstance().trackTask(request, PORTAL);
        int status = ea.c(url);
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
            ea.resumeDownload(key);
        } else {
            ea.startDownload(url, file.getPath());
        }
    }

    private static synchronized void listen() {
        if (!listening) {
            listening = true;
            ea.a(new InstallOnComplete());
        }
    }

    /** Hands each finished APK download to the installer. */
    private static final class InstallOnComplete implements ea.a {
        @Override
        public void onComplete(String url, String path, String message, long size) {
            DownloadRequest request = requests.get(url);
            if (request != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    DownloadStateManager.getInstance().completeTask(request.getKey());
                    InstallFlow.install(request, PORTAL, true);
                });
            }
        }

        @Override
        public void onStart(String url, String path, long length) {
        }

        @Override
        public void onProgress(String url, String path, long completedSize, long totalSize) {
        }

        @Override
        public void onPause(String url, String path, long completedSize, long totalSize) {
        }

        @Override
        public void onFailed(String url, String path, String message, long size) {
        }

        @Override
        public void onCancel(String url, String path) {
        }
    }
}
