package funu;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.reserve.db.ReserveInfo;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.core.ConfigHelper;
import com.talnero.core.utils.PackageUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad download-state hooks that AdDownloadAction hands the "ad_download_*" events to, by the
 * downloading app's package: the app's reservation, if one is kept, follows its download
 * (downloading, out of storage, waiting for a new download, installed).
 */
public class AdJsonLoader {
    private static final String TAG = "AD.AdJsonLoader";

    /** The answer of a reservation's download step: a code (1 started) and its message. */
    public interface Callback {
        void onResult(int code, String message);
    }

    /** The cloud config under name as JSON; null when there is none or it can't be read. */
    public static JSONObject load(String name) {
        String json = ConfigHelper.getString(ContextHolder.getContext(), name, "");
        try {
            return TextUtils.isEmpty(json) ? null : new JSONObject(json);
        } catch (JSONException e) {
            AppLogger.debug(TAG, "config " + name + " not readable: " + e);
            return null;
        }
    }

    /**
     * Books the download of the ad's coming app for startTime: the reservation is kept (told to the
     * user by its notification when notify is set, else kept quietly) and the reservation receiver
     * starts the download at startTime, or at the app's release if that comes later.
     */
    public static void bookDownload(ShareMobAd ad, String portal, boolean notify, long startTime) {
        AdsHonorSdk.bookOrUpdateAd(ContextHolder.getContext(), ad, !notify, portal);
        ReserveInfo info = AdsHonorReporter.getInstance().findReserveInfo(ad.getAdshonorData().getBusinessInfo().getBusinessId());
        if (info == null) {
            return;
        }
        info.releaseTime = Math.max(info.releaseTime, startTime);
        AdsHonorReporter.getInstance().updateReserveInfo(info);
        ReserveManager.scheduleRelease(ContextHolder.getContext(), info);
    }

    private static final java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();

    /**
     * Runs the download step of a released reservation off the main thread
     * ({@link ReserveDownloadTask}: its URLs asked of the reservation server when it has none, then
     * its app's download when autoStart says so); callback hears how it went.
     */
    public static void load(Context context, ReserveInfo info, boolean autoStart, Callback callback) {
        executor.execute(new ReserveDownloadTask(info, callback, context, autoStart));
    }

    /** Reports a step of the reservations (a dialog's button, a reservation that went elsewhere). */
    public static void load(Context context, String step) {
        load(context, step, null);
    }

    /** Reports a step of the reservations with its value (such as the reservation's id). */
    public static void load(Context context, String step, String value) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("step", step);
        properties.put("value", value);
        EventReporter.reportStat(context, "Reserve_Step", properties);
    }

    /** The reserved app's download has no room: an automatic start tells the user so. */
    public static void handleNoStorage(Context context, ReserveInfo info, boolean autoStart) {
        AppLogger.debug(TAG, info.packageName + ": not enough storage for " + info.size + " bytes");
        if (autoStart) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                    android.widget.Toast.makeText(context, video.watchit.R.string.oj, android.widget.Toast.LENGTH_SHORT).show());
        }
    }

    /** The final URL of the ad's app was kept. */
    public static void onFinalUrlStored(String adId) {
        load(ContextHolder.getContext(), "final_url_stored", adId);
    }

    /** A reserved download's final URL was resolved. */
    public static void onFinalUrlResolved() {
        load(ContextHolder.getContext(), "final_url_resolved");
    }

    public static void onDownloadStart(String key) {
        setStatus(key, ReserveInfo.AppStatus.DOWNLOADING);
    }

    /** A complete download is installed next; the reservation shows installed once it is. */
    public static void onDownloadSuccess(String key) {
        if (key != null && PackageUtils.isInstalled(ContextHolder.getContext(), key)) {
            setStatus(key, ReserveInfo.AppStatus.INSTALLED);
        }
    }

    public static void onDownloadStorageError(String key) {
        setStatus(key, ReserveInfo.AppStatus.NO_STORAGE);
    }

    public static void onDownloadDelete(String key) {
        setStatus(key, ReserveInfo.AppStatus.RELEASED_WAITING_DOWNLOAD);
    }

    public static void onDownloadPause(String key) {
        setStatus(key, ReserveInfo.AppStatus.RELEASED_WAITING_DOWNLOAD);
    }

    /** Whether the app's files storage has room for a download of size bytes. */
    public static boolean hasEnoughStorage(long size) {
        try {
            return new StatFs(ContextHolder.getContext().getFilesDir().getPath()).getAvailableBytes() > size;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static void setStatus(String packageName, ReserveInfo.AppStatus status) {
        ReserveInfo info = packageName == null ? null : AdsHonorReporter.getInstance().getReserveInfo(packageName);
        if (info == null || info.status == status) {
            return;
        }
        AppLogger.debug(TAG, packageName + ": " + info.status + " -> " + status);
        info.status = status;
        AdsHonorReporter.getInstance().updateReserveInfo(info);
    }
}
