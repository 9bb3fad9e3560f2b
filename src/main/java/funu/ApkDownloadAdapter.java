/*
 * Serves a hybrid page's download requests through AppDownloadHelper: plain downloads, state
 * queries by url, and a download whose progress is reported step by step to the page. For that
 * last case, a per-url listener is registered with the DownloadServiceManager instance before the
 * download starts. The listener relays only events whose download key equals the url and removes
 * itself once the result arrives.
 */
package funu;

import android.content.Context;
import android.text.TextUtils;

import com.lenovo.anyshare.download.DownloadServiceManager;
import com.talnero.component.ads.download.DownloadListenerAdapter;
import com.talnero.core.utils.LaunchUtils;
import com.talnero.download.task.DownloadRecord;
import com.talnero.hybrid.api.inject.ActionListener;
import com.talnero.hybrid.api.inject.ApkDownloadInjector;
import com.talnero.net.http.TransmitException;

import java.util.HashMap;
import java.util.Map;

public class ApkDownloadAdapter implements ApkDownloadInjector {
    @Override
    public void downloadApk(Context context, String url, String packageName, long fileSize, String portal) {
        // packageName goes where downloadAndInstallApk passes its name argument.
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

    @Override
    public boolean downloadAndInstallApk(Context context, String portal, String url, String name, long fileSize,
                                         boolean autoInstall, ActionListener listener) {
        // For an empty or null url, nothing is registered or started, and the page gets false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Added before the download starts, so the listener is already in place for the first
        // events. It ignores events for other download keys.
        DownloadServiceManager.getInstance().addListener(new ApkStepListener(context, url, autoInstall, listener));
        AppDownloadHelper.startApkDownload(context, portal, name, fileSize, url);
        return true;
    }

    /**
     * Tells the page's listener the steps of the download of one url ("start", "progress",
     * "pause", then "completed" and "install", or "failed"), and stops listening at its end.
     */
    static class ApkStepListener extends DownloadListenerAdapter {
        /**
         * Kept for the install step, which needs a Context.
         */
        final Context context;
        final String url;
        final boolean autoInstall;
        final ActionListener listener;

        ApkStepListener(Context context, String url, boolean autoInstall, ActionListener listener) {
            this.context = context;
            this.url = url;
            this.autoInstall = autoInstall;
            this.listener = listener;
        }

        private void tell(DownloadRecord record, String action, Map<String, String> params) {
            // Events for other downloads are dropped. The url is added to every message the page
            // gets, replacing any url key already in the map.
            if (url.equals(record.getDownloadKey())) {
                params.put("url", url);
                listener.onAction(action, params);
            }
        }

        @Override
        public void onStart(DownloadRecord record) {
            tell(record, "start", new HashMap<>());
        }

        @Override
        public void onProgress(DownloadRecord record, long completed, long total) {
            Map<String, String> params = new HashMap<>();
            params.put("completed", String.valueOf(completed));
            params.put("total", String.valueOf(total));
            tell(record, "progress", params);
        }

        @Override
        public void onPause(DownloadRecord record) {
            tell(record, "pause", new HashMap<>());
        }

        @Override
        public void onDownloadResult(DownloadRecord record, boolean success, TransmitException error) {
            // Another download's result must not remove this listener, so the key is checked
            // before anything else.
            if (!url.equals(record.getDownloadKey())) {
                return;
            }
            // Removed before reporting, so this listener sees no further events whatever the page
            // does with the result.
            DownloadServiceManager.getInstance().removeListener(this);
            Map<String, String> params = new HashMap<>();
            if (!success) {
                // String.valueOf turns a null error into the text "null".
                params.put("error", String.valueOf(error));
                tell(record, "failed", params);
                return;
            }
            params.put("path", record.getFilePath());
            tell(record, "completed", params);
            if (autoInstall) {
                // "install" is sent as soon as installApp returns.
                LaunchUtils.installApp(context, record.getFilePath(), true, 0);
                tell(record, "install", new HashMap<>());
            }
        }
    }
}
