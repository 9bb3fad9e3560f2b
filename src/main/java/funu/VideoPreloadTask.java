/*
 * A background task that records a push video preload and reports its result through
 * CacheOwner.reportPreloadResult. It inserts a media task, may attach a simple item parsed from
 * request.itemJson, keeps the task and caches its item, and fetches full details from VideoRmi
 * when needsDetails allows and preload was requested. Reported statuses are 3 for a failed insert,
 * 1 for a successful detail fetch, 10 for a remotely deleted item, 2 for other fetch errors, 0 for
 * an existing item, and -1 for none. The finally block always removes the item id from
 * outer.loadingIds.
 */
package funu;

import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.entity.item.SZItem;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.VideoRmi;

import org.json.JSONObject;

class VideoPreloadTask extends TaskExecutor.Task2 {
    final CacheOwner outer;
    final PushPreloadRequest request;
    final String source;
    final String location;

    VideoPreloadTask(CacheOwner outer, String taskName, PushPreloadRequest request, String source, String location) {
        super(taskName);
        this.outer = outer;
        this.request = request;
        this.source = source;
        this.location = location;
    }

    @Override
    public void run() {
        try {
            MediaTask task = this.outer.insertTask(request.itemId, request.pushId, request.title, request.content, request.preload, request.extras, this.source);
            // A null task, or one without a path, counts as an insert failure with status 3. The
            // finally block still runs after this return.
            if (task == null || TextUtils.isEmpty(task.path)) {
                Logger.debug("VideoPushCache", "insert database failed: ");
                CacheOwner.reportPreloadResult(this.outer, request, null, 3, null, location);
                return;
            }
            // The simple item is built only when the task's key is an empty string and itemJson
            // is present. Parse failures are ignored and leave the task unchanged.
            if (TextUtils.isEmpty(task.getKey()) && !TextUtils.isEmpty(request.itemJson)) {
                try {
                    SZItem item = new SZItem(new JSONObject(request.itemJson));
                    item.setSimple(true);
                    String json = item.toJSON().toString();
                    if (!TextUtils.isEmpty(json)) {
                        PushItemCache.getInstance().save(json, request.itemId, "push2_simple");
                        task.setKey("push2_simple");
                        task.setItem(item);
                    }
                } catch (Exception e) {
                }
            }
            // The item is read after the optional simple-item step, so it may be the item that
            // step just set.
            SZItem item = task.getItemRef();
            CacheOwner.keepTask(this.outer, task);
            if (item != null)
                this.outer.cacheItem(item, request.pushId, true, request.extras);
            // Details are fetched only when needsDetails accepts the item and preload was
            // requested. Otherwise the status is 0 if an item exists and -1 if not.
            if (CacheOwner.needsDetails(this.outer, item) && request.preload) {
                Logger.debug("VideoPushCache", "preload start: " + request.itemId);
                // Status starts at 1 and is changed only by the catch below.
                int status = 1;
                Exception error = null;
                try {
                    String token = RmiHelper.getToken(request.itemId);
                    String videoId = item != null ? item.getVideoId() : null;
                    SZItem detailItem = VideoRmi.getVideoInfo(request.itemId, videoId, token);
                    // The fetched item is marked non-simple and replaces the task's item. The task
                    // is kept again with the current time as its duration.
                    detailItem.setSimple(false);
                    task.setItem(detailItem);
                    task.setDuration(System.currentTimeMillis());
                    CacheOwner.keepTask(this.outer, task);
                    String detailJson = detailItem.toJSON().toString();
                    Logger.debug("VideoPushCache", "preload success == " + detailJson);
                    if (!TextUtils.isEmpty(detailJson))
                        PushItemCache.getInstance().save(detailJson, request.itemId, "push2_detail");
                    this.outer.cacheItem(detailItem, request.pushId, true, request.extras);
                } catch (Exception e) {
                    Logger.debug("VideoPushCache", "preload error == " + e.getMessage());
                    error = e;
                    // A MobileClientException that RmiHelper reports as a deleted item gives
                    // status 10 and removes the cached item; every other failure gives status 2.
                    if (e instanceof MobileClientException && RmiHelper.isItemDeleted((MobileClientException) e)) {
                        status = 10;
                        PushItemCache.getInstance().remove(request.itemId);
                    } else {
                        status = 2;
                    }
                }
                // Reports the original item, not the detail item, together with the final status
                // and any error.
                CacheOwner.reportPreloadResult(this.outer, request, item, status, error, location);
            } else if (item != null) {
                Logger.debug("VideoPushCache", "preload cached already");
                CacheOwner.reportPreloadResult(this.outer, request, item, 0, null, location);
            } else {
                CacheOwner.reportPreloadResult(this.outer, request, item, -1, null, location);
            }
        } finally {
            // Only the shadow_activity location posts the completion event.
            if ("shadow_activity".equals(location))
                EventBus.getInstance().notifyEvent("push_video_preload_complete");
            // Removing the id here lets the same item be preloaded again. The removal is
            // synchronized on loadingIds itself.
            synchronized (this.outer.loadingIds) {
                this.outer.loadingIds.remove(request.itemId);
            }
        }
    }
}
