package funu;

import com.talnero.core.Logger;
import com.talnero.entity.item.SZItem;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.VideoRmi;
import com.talnero.siplayer.preload.PreloadManager;

import java.util.HashSet;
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
}
