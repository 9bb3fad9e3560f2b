package funu;

import com.talnero.core.Logger;
import com.talnero.entity.item.SZItem;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.VideoRmi;
import com.talnero.siplayer.preload.PreloadManager;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * The push-video cache: the videos that pushes and commands name are fetched ahead from the
 * server and kept in StorageManager under their ids, with the first bytes of their play urls
 * (PreloadManager), so that a tapped push opens at once. A video is not fetched again while it
 * is being fetched; a fetch that fails drops the video's old copy.
 */
public class CacheOwner {
    private static final String TAG = "VideoPushCache";
    private static final CacheOwner INSTANCE = new CacheOwner();

    final Set<String> loadingIds = new HashSet<>();
    /** The push-video tasks (VideoPreloadTask), by video id. */
    private final Map<String, MediaTask> tasks = new HashMap<>();

    public static CacheOwner getInstance() {
        return INSTANCE;
    }

    /** Starts fetching the video that the pushed JSON names; JSON without "item_id" is ignored. */
    public void preload(JSONObject json) {
        VideoPushTask task = new VideoPushTask(json);
        if (!task.itemId.isEmpty()) {
            VideoPushLauncher.startPushCache(task);
        }
    }

    /** Fetches the task's video in the background; mode tells how the app was when it came. */
    public void schedule(final VideoPushTask task, final String mode) {
        synchronized (loadingIds) {
            if (!loadingIds.add(task.itemId)) {
                return;
            }
        }
        TaskExecutor.exec(new TaskExecutor.AsyncTaskBody(TAG) {
            @Override
            public void execute() throws Exception {
                try {
                    SZItem item = VideoRmi.getVideoInfo(task.itemId, "push", mode);
                    StorageManager.getInstance().put(task.itemId, item.toJSON().toString());
                    PreloadManager.preload(item, "push", mode);
                    Logger.d(TAG, "cached " + task.itemId + " of push " + task.pushId + " (" + mode + ")");
                } catch (MobileClientException e) {
                    Logger.d(TAG, "fetch " + task.itemId + " failed: " + e.getMessage());
                    TaskExecutor.exec(new RemoveKeyTask(CacheOwner.this, TAG, task.itemId));
                } finally {
                    synchronized (loadingIds) {
                        loadingIds.remove(task.itemId);
                    }
                }
            }
        });
    }

    /** The video's task, made on its first push (its path is the video's id); null without an id. */
    MediaTask insertTask(String itemId, String pushId, String title, String content, boolean preload, String extras, String source) {
        if (itemId == null || itemId.isEmpty()) {
            return null;
        }
        synchronized (tasks) {
            MediaTask task = tasks.get(itemId);
            if (task == null) {
                task = new MediaTask(title, 0, source, itemId, 0, 0, 0, pushId);
                tasks.put(itemId, task);
            }
            return task;
        }
    }

    /** Keeps the task and its video's JSON under the video's id. */
    static void keepTask(CacheOwner owner, MediaTask task) {
        synchronized (owner.tasks) {
            owner.tasks.put(task.path, task);
        }
        try {
            if (task.getItem() != null) {
                StorageManager.getInstance().put(task.path, task.getItem().toJSON().toString());
            }
        } catch (Exception e) {
            Logger.d(TAG, "keep " + task.path + " failed: " + e.getMessage());
        }
    }

    /** A video with no copy or only the push's copy gets its details fetched. */
    static boolean needsDetails(CacheOwner owner, SZItem item) {
        return item == null || item.isSimple();
    }

    /** Fetches the first bytes of the video's play url, for the push that named it. */
    void cacheItem(SZItem item, String pushId, boolean preloadVideo, String extras) {
        if (preloadVideo) {
            PreloadManager.preload(item, "push", pushId);
        }
    }

    /** Reports how the push video's fetch ended: 0 kept, 1 fetched, 2 failed, 3 not stored, 10 gone, -1 none. */
    static void reportPreloadResult(CacheOwner owner, PushPreloadRequest request, SZItem item, int status, Exception error, String location) {
        Map<String, String> info = new HashMap<>();
        info.put("item_id", request.itemId);
        info.put("push_id", request.pushId);
        info.put("status", String.valueOf(status));
        info.put("location", location);
        if (error != null) {
            info.put("error", error.getMessage());
        }
        StatsReporter.onEvent(AppContext.getContext(), "Push_VideoPreload", info);
    }
}
