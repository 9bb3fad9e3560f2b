/*
 * Forwards download-manager events to the static DownloadConfig.listener, but only for the
 * download whose identifier equals DownloadConfig.getId(). Each forwarded call passes
 * DownloadConfig's own tag and id, not the tag the manager reported. Removal events are dropped.
 * On completion the byte counts come from a JSON record stored under DownloadConfig.configKey, not
 * from the event's dataSize.
 */
package funu;

import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.download.DownloadManager;

import org.json.JSONObject;

class DownloadStateListener implements DownloadManager.DownloadListener {
    final DownloadConfig owner;

    DownloadStateListener(DownloadConfig owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(String pkg, String tag, long current, long total) {
        // The listener null check comes first, so events that arrive while no listener is
        // registered are dropped without touching the id.
        if (DownloadConfig.listener != null && !TextUtils.isEmpty(pkg) && pkg.equals(DownloadConfig.getId())) {
            DownloadConfig.listener.onProgress(DownloadConfig.getTag(), DownloadConfig.getId(), current, total);
        }
    }

    @Override
    public void onStart(String pkg, String tag, long current, long total) {
        if (DownloadConfig.listener != null && !TextUtils.isEmpty(pkg) && pkg.equals(DownloadConfig.getId())) {
            DownloadConfig.listener.onStart(DownloadConfig.getTag(), DownloadConfig.getId());
        }
    }

    @Override
    public void onRemoved(String pkg, String tag) {
    }

    @Override
    public void onFailed(String cmd, String url, String errMsg, long dataSize) {
        // Failure events are matched on their first argument, cmd, in place of the package name
        // the other callbacks compare.
        if (DownloadConfig.listener != null && !TextUtils.isEmpty(cmd) && cmd.equals(DownloadConfig.getId())) {
            DownloadConfig.listener.onFailed(DownloadConfig.getTag(), DownloadConfig.getId());
        }
    }

    @Override
    public void onStopped(String pkg, String tag, String url, long dataSize) {
        if (DownloadConfig.listener != null && !TextUtils.isEmpty(pkg) && pkg.equals(DownloadConfig.getId())) {
            DownloadConfig.listener.onStopped(DownloadConfig.getTag(), DownloadConfig.getId());
        }
    }

    @Override
    public void onCompleted(String fileName, String url, long dataSize) {
        if (DownloadConfig.listener != null && !TextUtils.isEmpty(fileName) && fileName.equals(DownloadConfig.getId())) {
            try {
                // The stored record holds the total and completed byte counts.
                String value = new ConfigReader(ContextHolder.getContext()).read(DownloadConfig.configKey);
                // If the record is missing or malformed, the exception is swallowed below and the
                // listener gets no completion call at all.
                JSONObject object = new JSONObject(value);
                // optLong yields 0 for an absent key, so a record such as {"total":500} reports
                // completed as 0.
                DownloadConfig.listener.onCompleted(DownloadConfig.getTag(), DownloadConfig.getId(), object.optLong("total"), object.optLong("completed"));
            } catch (Exception e) {

            }
        }
    }
}
