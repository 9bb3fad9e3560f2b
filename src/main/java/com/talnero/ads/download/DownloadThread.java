package com.talnero.ads.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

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
        File file = new File(item.localPath);
        item.error = Downloader.fetch(item.getUrl(), file, null);
        item.fileSize = file.length();
        if (item.error != null && item.error != DownloadError.URL_ERROR && item.tries < MAX_TRIES) {
            handler.postDelayed(new RetryRunnable(this, item), RETRY_DELAY);
            return;
        }
        handler.post(new DownloadDoneRunnable(this, item));
    }
}
