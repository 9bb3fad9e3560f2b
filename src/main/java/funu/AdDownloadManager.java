package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.AdDataManager;
import com.talnero.ads.download.DownloadCallback;
import com.talnero.ads.download.DownloadTask;
import com.talnero.ads.download.Downloader;
import com.talnero.ads.download.AdDownloadEngine;
import com.talnero.ads.sharemob.TrackType;
import com.talnero.ads.utils.CommonUtils;
import com.talnero.component.ads.download.AdDownloaderManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ads' downloads of their own resources, into the ads' file store, and the ads whose app
 * download is under way. The SDK's app downloads: a {@link DownloadTask}'s APK downloads through
 * {@link AdDownloaderManager} (the engine {@link AdDownloadEngine}), whose steps of the task's URL reach the
 * task's listeners; a store link opens the store instead. The advertiser's tracking URLs are told
 * of the download, with the task's referrer.
 */
public class AdDownloadManager {
    private static final AdDownloadManager instance = new AdDownloadManager();
    private static final ExecutorService trackExecutor = Executors.newSingleThreadExecutor();

    /** The ids of the ads whose app download was seen starting. */
    public static final List<String> downloadingIds = new CopyOnWriteArrayList<>();

    /** Told whether a fetched resource missed the cache (and was loaded anew). */
    public interface Callback {
        void onResult(boolean isCacheMiss);
    }

    public static AdDownloadManager getInstance() {
        return instance;
    }

    /**
     * Downloads url into the ads' file store off the caller's thread (waiting for Wi-Fi when
     * wifiOnly says so); the callback hears the file's path, or the URL that failed.
     */
    public void fetch(Context context, String url, boolean wifiOnly, ResourceLoader2.LoadCallback callback) {
        AdDataManager.getInstance().getExecutor().execute(() -> new Downloader().startDownload(url,
                FileStoreProvider.getFile().getAbsolutePath(), String.valueOf(url.hashCode()), null, 0, wifiOnly,
                new DownloadCallback() {
                    @Override
                    public void onWaiting(String id, String msg) {
                        callback.onFailed(id);
                    }

                    @Override
                    public void onProgress(String id, String msg, long progress, long total) {
                    }

                    @Override
                    public void onComplete(String id, String path) {
                        callback.onSuccess(path);
                    }

                    @Override
                    public void onFailed(String id, String msg) {
                        callback.onFailed(id);
                    }
                }));
    }

    public void startDownload(Context context, DownloadTask task) {
        if (TextUtils.isEmpty(task.url)) {
            return;
        }
        if (task.url.startsWith("market://") || task.url.contains("play.google.com/store")) {
            PackageChecker.handleFailure(context, task.url);
            return;
        }
        AdDownloadEngine.addListener(new TaskEvents(task));
        AdDownloaderManager.startApkDownload(context, task.packageName, task.url, 0, task.type, task.cid);
        if (task.trackers != null) {
            for (String tracker : task.trackers) {
                trackExecutor.execute(() -> UrlTracker.track(tracker, CommonUtils.getContainerName(), TrackType.DOWNLOAD, task.referrer));
            }
        }
    }

    /** Hands the engine's steps of the task's URL to its listeners; the URL it came from is its final URL. */
    private static final class TaskEvents implements AdDownloadEngine.Listener {
        private final DownloadTask task;

        TaskEvents(DownloadTask task) {
            this.task = task;
        }

        @Override
        public void onStart(String url, String path, long length) {
            if (task.url.equals(url) && task.listener != null) {
                task.listener.onStart(url, path);
            }
        }

        @Override
        public void onProgress(String url, String path, long completedSize, long totalSize) {
            if (task.url.equals(url) && task.listener != null) {
                task.listener.onProgress(url, path, totalSize, completedSize);
            }
        }

        @Override
        public void onPause(String url, String path, long completedSize, long totalSize) {
        }

        @Override
        public void onComplete(String url, String path, String message, long size) {
            if (!task.url.equals(url)) {
                return;
            }
            if (task.listener != null) {
                task.listener.onComplete(url, path);
            }
            if (task.finalUrlListener != null) {
                task.finalUrlListener.onResult(1, url);
            }
        }

        @Override
        public void onFailed(String url, String path, String message, long size) {
            if (!task.url.equals(url)) {
                return;
            }
            if (task.listener != null) {
                task.listener.onFailed(url, path);
            }
            if (task.finalUrlListener != null) {
                task.finalUrlListener.onResult(-1, url);
            }
        }

        @Override
        public void onCancel(String url, String path) {
        }
    }
}
