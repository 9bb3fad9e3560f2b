package funu;

import android.content.Context;

import com.talnero.hybrid.api.inject.ApkDownloadInjector;

/**
 * Forwards each hybrid-layer APK call straight to AppDownloadHelper; isDownloaded answers from
 * isDownloadActive.
 */
public class ApkDownloadAdapter implements ApkDownloadInjector {
    @Override
    public void downloadApk(Context context, String url, String packageName, long fileSize, String portal) {
        AppDownloadHelper.startApkDownload(context, portal, packageName, fileSize, url);
    }

    @Override
    public boolean isDownloaded(String url) {
        return AppDownloadHelper.isDownloadActive(url);
    }

    @Override
    public int getDownloadStatus(String url) {
        return AppDownloadHelper.getDownloadState(url);
    }
}
