/*
 * Process-wide singleton that queues downloads of source items on a lazily created DownloadQueue
 * and keeps the callbacks to be told about them. Each entry point makes sure the queue exists with
 * the shared listener, registers the callback unless its tag is empty or already pending, then
 * filters and enqueues the items. The callback list and the recent-URL map are static, so every
 * caller shares them.
 */
package funu;

import android.text.TextUtils;

import com.talnero.ads.source.entity.SourceItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SourceDownloadManager {
    public static SourceDownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private TaskQueueListener listener = new DownloadQueueListener(this);
    static List<SourceDownloadCallback> pendingTasks = new ArrayList<>();
    private DownloadQueue downloader;
    private static HashMap<String, Long> recentKeys = new HashMap<>();

    /**
     * Returns true only when the key was stamped within the past 60000 ms; otherwise it stamps the
     * current time and returns false. A true result leaves the stamp unchanged, so calls at 0,
     * 30000 and 61000 ms give false, true, false.
     */
    public static boolean isRecentlyRequested(String key) {
        if (!recentKeys.containsKey(key)) {
            recentKeys.put(key, System.currentTimeMillis());
            return false;
        } else if (System.currentTimeMillis() - recentKeys.get(key) > 60000) {
            recentKeys.put(key, System.currentTimeMillis());
            return false;
        }
        return true;
    }

    private SourceDownloadManager() {
    }

    public static class InstanceHolder {
        private static final SourceDownloadManager INSTANCE = new SourceDownloadManager();
    }

    private synchronized static void enqueueItems(List<SourceItem> items,
                                           DownloadQueue downloadQueueInstance) {
        if (items == null) {
            return;
        }
        try {
            for (SourceItem item : items) {
                // Order matters: the recent check stamps the URL even when the later task lookup
                // or the filter rejects it. Existing tasks are found by the decimal string of the
                // URL's hashCode.
                if (!TextUtils.isEmpty(item.getDownloadUrl())
                        && !isRecentlyRequested(item.getDownloadUrl())
                        && downloadQueueInstance.findTask("" + item.getDownloadUrl().hashCode()) == null
                        && !DownloadFilter.isFiltered(item.getDownloadUrl())) {
                    downloadQueueInstance.addTask(new SourceDownloadRunnable(item));
                }
            }
        } catch (Exception e) {
            AppLogger.debug("SourceDownloadService", e.getMessage());
        }

    }

    private static boolean hasTag(SourceDownloadCallback callback) {
        // An empty tag counts as present, so such a callback is never stored.
        if (TextUtils.isEmpty(callback.getTag())){
            return true;
        }
        for (SourceDownloadCallback item : pendingTasks) {
            if (callback.getTag().equals(item.getTag())) {
                return true;
            }
        }
        return false;
    }

    public synchronized void startDownloads(ArrayList<SourceItem> effectiveList,
                               SourceDownloadCallback sourceDownloadCallback) {
        if (downloader == null) {
            downloader = new DownloadQueue();
            downloader.setListener(listener);
        }
        if (!hasTag(sourceDownloadCallback)) {
            pendingTasks.add(sourceDownloadCallback);
        }
        enqueueItems(effectiveList, downloader);
    }

    public synchronized void startDownload(SourceItem sourceItem,
                     SourceDownloadCallback sourceDownloadCallback) {
        if (downloader == null) {
            downloader = new DownloadQueue();
            downloader.setListener(listener);
        }
        if (!hasTag(sourceDownloadCallback)) {
            pendingTasks.add(sourceDownloadCallback);
        }
        List<SourceItem> items = new ArrayList<>();
        items.add(sourceItem);
        enqueueItems(items, downloader);
    }

}
