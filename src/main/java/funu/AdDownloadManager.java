package funu;

import android.content.Context;

import com.talnero.ads.AdDataManager;
import com.talnero.ads.download.DownloadCallback;
import com.talnero.ads.download.Downloader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ads' downloads of their own resources, into the ads' file store, and the ads whose app
 * download is under way.
 */
public class AdDownloadManager {
    private static final AdDownloadManager instance = new AdDownloadManager();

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
}
