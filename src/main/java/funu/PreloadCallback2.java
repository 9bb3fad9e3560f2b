/*
 * Receives the load, remove and fail callbacks of one preload and reports them to PreloadManager
 * as "success", "cancel" or "failed". Reports use the url, itemId and priority captured at
 * construction. Logs and the follow-up onSuccess and onFailed calls take the URL from the source
 * instead.
 */
package funu;

import com.calvetix.player.MediaSourceListener;
import com.talnero.core.Logger;
import com.talnero.siplayer.preload.PreloadManager;
import com.talnero.siplayer.preload.Priority;

public class PreloadCallback2 implements MediaSourceListener {
    final String itemId;
    final PreloadManager preloader;
    final Priority priority;
    final String url;

    public PreloadCallback2(PreloadManager preloadManager2, String url2, String itemId2, Priority priority2) {
        this.preloader = preloadManager2;
        this.url = url2;
        this.itemId = itemId2;
        this.priority = priority2;
    }

    @Override
    public void onSourceLoaded(OnlineDataSource source) {
        // A success is reported first, then passed to onSuccess with the source's URL.
        this.preloader.report(this.url, this.itemId, this.priority, "success", null);
        Logger.info("PreloadTask", "preloadSuccess url=" + source.getUrl() + ",itemId" + source.getItemId() + ",cache size=" + source.getPosition());
        this.preloader.onSuccess(source.getUrl());
    }

    @Override
    public void onSourceRemoved(OnlineDataSource source) {
        // A removal is only reported and logged. No further PreloadManager callback is made.
        this.preloader.report(this.url, this.itemId, this.priority, "cancel", null);
        Logger.info("PreloadTask", "preloadCanceled url=" + source.getUrl() + ",itemId" + source.getItemId() + ",cache size=" + source.getPosition());
    }

    @Override
    public void onSourceFailed(OnlineDataSource source, String reason) {
        // The failure reason goes to both report and onFailed. The success path passes null as the
        // reason instead.
        this.preloader.report(this.url, this.itemId, this.priority, "failed", reason);
        Logger.info("PreloadTask", "preloadSuccess url=" + source.getUrl() + ",itemId" + source.getItemId() + ",cache size=" + source.getPosition());
        this.preloader.onFailed(source.getUrl(), reason);
    }
}
