package com.talnero.component.ads.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.download.ea;
import com.talnero.core.utils.LaunchUtils;

import funu.AppLogger;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads the advertised apps' APKs through the ad download engine ({@link ea}), one file per
 * URL under the app's files, and hands each finished APK to the package installer.
 */
public class AdDownloaderManager {

    private static final String TAG = "AdDownloaderManager";

    /** The engine's statuses of a download. */
    private static final int STATUS_RUNNING = 0;
    private static final int STATUS_COMPLETED = 1;
    private static final int STATUS_PAUSED = 2;

    /** The package of each APK being downloaded, by URL. */
    static final Map<String, String> apkPackages = new ConcurrentHashMap<>();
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
     * Downloads the APK of packageName from url, then opens the installer with it. A download that
     * runs already goes on, a paused one resumes, and a complete one goes to the installer again.
     */
    public static void startApkDownload(Context context, String packageName, String url, int versionCode, int type, String trackId) {
        listen();
        apkPackages.put(url, packageName);
        File file = getApkFile(context, url);
        int status = ea.c(url);
        AppLogger.debug(TAG, "start apk download: " + packageName + ", status " + status + ", track " + trackId);
        if (status == STATUS_RUNNING) {
            return;
        }
        if (status == STATUS_COMPLETED && file.exists()) {
            install(file.getPath());
        } else if (status == STATUS_PAUSED) {
            ea.resumeDownload(getDownloadId(url));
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

    static void install(String path) {
        new Handler(Looper.getMainLooper()).post(() -> LaunchUtils.installApp(ContextHolder.getContext(), path, true, 0));
    }

    /** Hands each finished APK download to the installer. */
    private static final class InstallOnComplete implements ea.a {
        @Override
        public void onComplete(String url, String path, String message, long size) {
            if (apkPackages.containsKey(url)) {
                install(path);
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
