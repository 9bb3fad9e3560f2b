package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.download.DownloadManager;
import com.talnero.ads.download.DownloadStepListener;
import com.talnero.ads.download.AdDownloadEngine;
import com.talnero.component.ads.download.AdDownloaderManager;
import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;

import org.json.JSONObject;

/**
 * The download center's handler, which the start registers, and the ad page bridge's download
 * module: the cloud settings of the ad downloads (the progress window, in percent, inside which a
 * download's safety check is reported; none unless the cloud sets it), the range of the downloaded
 * videos, and the one download whose events go to {@link #listener}.
 */
public class DownloadConfig extends DownloadCenterHandler {
    /** The context that a download's event reporter keeps its progress in. */
    public final Context context;

    /** Hears the events of the download under {@link #getId()}. */
    public static Listener listener;
    static String id;
    static String tag;
    /** The settings key of that download's last progress ({"total", "completed"}). */
    static String configKey;

    /** The downloaded videos' range: the count already there, and that count plus the new ones. */
    int start;
    int end;

    public DownloadConfig() {
        this(ContextHolder.getContext());
    }

    public DownloadConfig(Context context) {
        this.context = context;
    }

    public static int getReportMinPercent() {
        return ConfigHelper.getIntConfig(ContextHolder.getContext(), "download_report_min_percent", 0);
    }

    public static int getReportMaxPercent() {
        return ConfigHelper.getIntConfig(ContextHolder.getContext(), "download_report_max_percent", 0);
    }

    public static String getId() {
        return id;
    }

    public static String getTag() {
        return tag;
    }

    /** The count of the download center's records of the type in the status (its value). */
    int getSize(ContentType type, int status) {
        int size = 0;
        for (DownloadRecord record : SettingsHolder.getInstance().listRecords(type)) {
            if (record.getStatus().value() == status) {
                size++;
            }
        }
        return size;
    }

    /** How many downloads of the type succeeded, as {@link DownloadCountTask} keeps it. */
    int getCount(ContentType type) {
        return new AdPreferences(context).getInt("success_download_" + type + "_count", 0);
    }

    void setStart(int start) {
        this.start = start;
    }

    void setEnd(int end) {
        this.end = end;
    }

    /**
     * A call of the page's download module. params is JSON with the app's "url" and "pkg", and the
     * "tag" its progress is kept under (the url if none). "download" starts the app's download,
     * whose steps reach callback under callId; any other action answers the download's status
     * (the engine's, -1 if it has none).
     */
    public String invoke(String module, String action, String callId, String params, StringPairCallback callback) {
        JSONObject json = parse(params);
        String url = json.optString("url");
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if ("download".equals(action)) {
            String pkg = json.optString("pkg");
            TrackingListener reporter = new DownloadEventReporter2(this, callback, callId, json.optString("tag", url));
            AdDownloadEngine.addListener(new UrlEvents(url, new ForwardingDownloadListener(this, reporter)));
            AdDownloaderManager.startApkDownload(context, pkg, url, 0, 0, pkg);
            return "";
        }
        return String.valueOf(DownloadManager.getInstallState(url));
    }

    private static JSONObject parse(String params) {
        try {
            return new JSONObject(params);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The events of one download. */
    public interface Listener {
        void onStart(String tag, String id);

        void onProgress(String tag, String id, long current, long total);

        void onFailed(String tag, String id);

        void onStopped(String tag, String id);

        void onCompleted(String tag, String id, long total, long completed);
    }

    /** Hands the engine's events of one url to a download listener. */
    private static final class UrlEvents implements AdDownloadEngine.Listener {
        private final String url;
        private final DownloadStepListener target;

        UrlEvents(String url, DownloadStepListener target) {
            this.url = url;
            this.target = target;
        }

        @Override
        public void onStart(String url, String path, long length) {
            if (this.url.equals(url)) {
                target.onStart(url, path);
            }
        }

        @Override
        public void onProgress(String url, String path, long completedSize, long totalSize) {
            if (this.url.equals(url)) {
                target.onProgress(url, path, totalSize, completedSize);
            }
        }

        @Override
        public void onPause(String url, String path, long completedSize, long totalSize) {
        }

        @Override
        public void onComplete(String url, String path, String message, long size) {
            if (this.url.equals(url)) {
                target.onComplete(url, path);
            }
        }

        @Override
        public void onFailed(String url, String path, String message, long size) {
            if (this.url.equals(url)) {
                target.onFailed(url, path);
            }
        }

        @Override
        public void onCancel(String url, String path) {
        }
    }
}
