package com.talnero.ads.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import funu.AppLogger;
import funu.OkHttpClientHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a VAST video into its cache file for {@link VastDownloadManager}: a failed try is
 * retried a few times after a pause ({@link RetryRunnable}); the end is told to the listener on the
 * main thread ({@link DownloadDoneRunnable}), after which the URL may be downloaded again.
 */
class DownloadThread extends Thread {
    private static final String TAG = "VastDownloadThread";
    static final int MAX_TRIES = 3;
    static final long RETRY_DELAY = 2000L;

    private final VastDownloadFileInfo fileInfo;
    private final DownloadListener2 listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    DownloadThread(Context context, VastDownloadFileInfo fileInfo, DownloadListener2 listener) {
        this.fileInfo = fileInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        download(new DownloadItem(fileInfo.getDownloadUrl(), fileInfo.getLocalPath()));
    }

    /** Tries the item again off the main thread. */
    void retryDownload(DownloadItem item) {
        new Thread(() -> download(item), TAG).start();
    }

    /** Tells the listener how the item ended and lets its URL be downloaded again. */
    void onDownloadDone(DownloadItem item) {
        VastDownloadManager.removeDownloading(fileInfo);
        if (item.error == null) {
            listener.onSuccess(item.getUrl(), item.localPath, item.fileSize);
        } else {
            listener.onFailed(item.getUrl(), item.error);
        }
    }

    private void download(DownloadItem item) {
        item.tries++;
        item.error = fetch(item);
        if (item.error != null && item.error != DownloadError.URL_ERROR && item.tries < MAX_TRIES) {
            handler.postDelayed(new RetryRunnable(this, item), RETRY_DELAY);
            return;
        }
        handler.post(new DownloadDoneRunnable(this, item));
    }

    /** Downloads the item's URL into its file; null when it is whole, else why not. */
    private DownloadError fetch(DownloadItem item) {
        Request request;
        try {
            request = new Request.Builder().url(item.getUrl()).get().build();
        } catch (IllegalArgumentException e) {
            return DownloadError.URL_ERROR;
        }
        File file = new File(item.localPath);
        try (Response response = OkHttpClientHolder.getClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return DownloadError.NETWORK_ERROR;
            }
            long length = response.body().contentLength();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long written = 0;
                for (int n; (n = in.read(buffer)) != -1; written += n) {
                    out.write(buffer, 0, n);
                }
                if (length >= 0 && written != length) {
                    file.delete();
                    return DownloadError.FILE_SIZE_ERROR;
                }
                item.fileSize = written;
                return null;
            }
        } catch (IOException e) {
            AppLogger.info(TAG, "download failed, url = " + item.getUrl() + ": " + e.getMessage());
            file.delete();
            return DownloadError.IO_EXCEPTION;
        }
    }
}
