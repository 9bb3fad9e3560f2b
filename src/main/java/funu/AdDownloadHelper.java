/*
 * Keeps every live helper's ad info in one shared list and sends download start, finish, cancel
 * and record lookups to one static callback. The first helper built while no callback is set and
 * the default downloader is on registers a state observer with the download engine and installs a
 * record provider built around itself. Calling setCallback replaces that provider and turns the
 * default downloader off, which also changes how getDownloadStatus finds a download. Pages added
 * to downloadListeners hear of steps through notifyListeners, and network changes pause or resume
 * every engine download at once.
 */
package funu;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talnero.ads.inject.AdDownloadListener;
import com.talnero.ads.inject.AdDownloadRecord;
import com.talnero.ads.inject.AdDownloadRecords;
import com.talnero.ads.inject.DownloadAdInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdDownloadHelper {

    public static AdDownloadRecords.RecordFactory recordFactory = new DefaultRecordFactory();
    /**
     * Shared by all helpers: the constructor adds each non-null info and release removes it again.
     */
    static List<DownloadAdInfo> adList = new ArrayList<>();
    /**
     * Stays true until setCallback runs. It decides whether statuses are looked up by raw URL or
     * by the MD5 key of the URL.
     */
    private static boolean useDefaultDownloader = true;
    /**
     * Static and shared by every helper, so the record provider built by the first helper serves
     * all later ones.
     */
    private static AdDownloadCallback callback;
    /** The pages that show the downloads' steps, told on the main thread. */
    static final List<AdDownloadListener> downloadListeners = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so the work notifyListeners posts runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    com.talnero.ads.download.AdDownloadEngine.Listener downloadCallback;
    private DownloadAdInfo adInfo;

    public AdDownloadHelper(String positionId, DownloadAdInfo adInfo) {
        this.adInfo = adInfo;
        if (adInfo != null) {
            adList.add(adInfo);
        }
        // After the first provider is set, callback is no longer null and later helpers skip
        // registration. After setCallback, the flag is false and they skip it too.
        if (callback == null && useDefaultDownloader) {
            registerDownloadListener();
            createCallback();
        }
    }

    private void registerDownloadListener() {
        downloadCallback = new DownloadStateObserver(this);
        com.talnero.ads.download.AdDownloadEngine.addListener(downloadCallback);
    }

    private void createCallback() {
        callback = new DownloadRecordProvider(this);
    }

    public void release() {
        // Removes the first equal entry only. If adInfo is already null, the list does not change.
        adList.remove(adInfo);
        adInfo = null;

    }

    public void notifyStart(String apkName) {
        if (callback != null) {
            callback.onStart(apkName);
        }
    }

    /**
     * Once this runs, new helpers never register an engine observer, even when the callback given
     * is null.
     */
    public static void setCallback(AdDownloadCallback callback) {
        AdDownloadHelper.callback = callback;
        useDefaultDownloader = false;
    }

    public static void notifyFinish(String apkName) {
        if (callback != null) {
            callback.onFinish(apkName);
        }
    }

    public static int getDownloadStatus(String url) {
        if (TextUtils.isEmpty(url)) {
            // A null or empty URL returns -1 without asking the engine.
            return -1;
        }

        if (useDefaultDownloader) {
            return com.talnero.ads.download.AdDownloadEngine.getStatus(url);
        }

        return com.talnero.ads.download.AdDownloadEngine.getStatusByKey(Md5Utils.md5(url));
    }

    /**
     * The network is back: the downloads that lost their connection resume.
     */
    public static void onNetworkConnected() {
        AppLogger.debug("AdDownloaderManager", "network connected: paused ad downloads resume");
        com.talnero.ads.download.AdDownloadEngine.resumeAll();
    }

    /**
     * The network is lost: the downloads under way pause, keeping what their files hold.
     */
    public static void onNetworkLost() {
        AppLogger.debug("AdDownloaderManager", "network lost: ad downloads pause");
        com.talnero.ads.download.AdDownloadEngine.pauseAll();
    }

    /** Resumes the paused app download under the key. */
    public static void resumeDownload(String key) {
        com.talnero.ads.download.AdDownloadEngine.resumeDownload(key);
    }

    public static void addDownloadListener(AdDownloadListener listener) {
        downloadListeners.add(listener);
    }

    public static void removeDownloadListener(AdDownloadListener listener) {
        downloadListeners.remove(listener);
    }

    /** Tells each download listener of a step, on the main thread. */
    static void notifyListeners(ListenerCall call) {
        // The loop runs later, on the main thread. The copy-on-write list lets a listener remove
        // itself during the loop without breaking the iteration.
        mainHandler.post(() -> {
            for (AdDownloadListener listener : downloadListeners) {
                call.on(listener);
            }
        });
    }

    interface ListenerCall {
        void on(AdDownloadListener listener);
    }

    public static void notifyCancel(String apkName) {
        if (callback != null) {
            callback.onCancel(apkName);
        }
    }

    public static AdDownloadRecord getDownloadRecord(String apkName) {
        if (callback != null) {
            return callback.queryRecord(apkName);
        }
        // Returns null when no callback is installed.
        return null;
    }


    public interface AdDownloadCallback {
        void onStart(String apkName);

        void onFinish(String apkName);

        void onCancel(String apkName);


        AdDownloadRecord queryRecord(String apkName);
    }
}
