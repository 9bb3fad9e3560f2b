package com.talnero.siplayer.preload;

import android.os.SystemClock;

import com.calvetix.player.PlayerManager;
import com.calvetix.player.internal.PreloadService;
import com.talnero.content.base.ContentItem;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.entity.item.SZItem;
import com.talnero.player.localproxy.ProxyManager;
import com.talnero.siplayer.preload.stats.PreloadPortal;

import funu.OnlineDataSource;
import funu.PreloadCallback2;

import java.io.File;
import java.util.List;

/**
 * Fetches the first bytes of a video's play url before the user opens it, through the player
 * engine's preloads ({@link PreloadService}) into the app's cache (video_preload), so that playback
 * can start without waiting for the network. An item already cached is not fetched again, nor one
 * while a playback has paused the preloads (PlayerManager.pausePreload). Each
 * preload is one instance, which hears the engine's result (through {@link PreloadCallback2}).
 */
public class PreloadManager {
    private static final String TAG = "PreloadManager";
    private static PreloadService engine;
    private static File engineDir;

    private final Callback callback;
    private final String itemId;
    private final long startTime = SystemClock.elapsedRealtime();

    /** The outcome of a preload: the url fetched, or the url and what went wrong. */
    public interface Callback {
        void onSuccess(String url);

        void onFailed(String url, String error);
    }

    private PreloadManager(Callback callback, String itemId) {
        this.callback = callback;
        this.itemId = itemId;
    }

    /**
     * The player engine's preloads, over the local proxy's cache in video_preload; started again
     * for another application's cache folder.
     */
    public static synchronized PreloadService getEngine() {
        File dir = getCacheDir();
        if (engine == null || !dir.equals(engineDir)) {
            engine = new com.calvetix.player.preload.PreloadManager(dir.getPath());
            engineDir = dir;
        }
        return engine;
    }

    private static File getCacheDir() {
        return new File(AppContext.getContext().getCacheDir(), "video_preload");
    }

    /** The file that the local proxy keeps the start of the item's video in. */
    public static File getCacheFile(String itemId) {
        return new File(getCacheDir(), ProxyManager.fileName(itemId));
    }

    /** The resolution (720 for "720p") whose stream preloads fetch; -1 for the play url's. */
    private static volatile int preloadResolution = -1;

    public static void setPreloadResolution(int resolution) {
        preloadResolution = resolution;
    }

    /** The item's stream of the preload resolution, else its play url. */
    static String getPreloadUrl(SZItem item) {
        ContentItem content = item.getContentItem();
        if (preloadResolution > 0 && content instanceof OnlineItemUtils
                && ((OnlineItemUtils) content).getVideoInfo() != null) {
            for (OnlineItemUtils.VideoSource source : ((OnlineItemUtils) content).getVideoInfo().getSources()) {
                if (String.valueOf(source.getResolution()).toLowerCase().equals(preloadResolution + "p")) {
                    return source.getUrl();
                }
            }
        }
        return getPlayUrl(item);
    }

    /** The first source of the item's video, or null for an item without one. */
    public static String getPlayUrl(SZItem item) {
        ContentItem content = item.getContentItem();
        if (!(content instanceof OnlineItemUtils) || ((OnlineItemUtils) content).getVideoInfo() == null) {
            return null;
        }
        List<OnlineItemUtils.VideoSource> sources = ((OnlineItemUtils) content).getVideoInfo().getSources();
        return sources.isEmpty() ? null : sources.get(0).getUrl();
    }

    /** Fetches the start of each of a feed page's videos, as the page loads. */
    public static void preload(List<SZItem> items) {
        for (SZItem item : items) {
            preload(item, PreloadPortal.FROM_FG_PRELOAD.getValue(), "feed_page", null, Priority.LOW);
        }
    }

    public static void preload(SZItem item, String portal, String tag) {
        preload(item, portal, tag, null);
    }

    public static boolean preload(SZItem item, String portal, String tag, Callback callback) {
        return preload(item, portal, tag, callback, Priority.HIGH);
    }

    /** Returns false when nothing is fetched: no play url, or the item is cached already. */
    private static boolean preload(SZItem item, String portal, String tag, Callback callback, Priority priority) {
        String url = item == null ? null : getPreloadUrl(item);
        if (url == null || getCacheFile(item.getId()).length() > 0 || PlayerManager.getInstance().isPreloadPaused()) {
            return false;
        }
        Logger.debug(TAG, "preload " + item.getId() + " portal = " + portal + ", tag = " + tag);
        OnlineDataSource source = new OnlineDataSource();
        source.setUrl(url);
        source.setItemId(item.getId());
        source.setCacheKey(item.getId());
        source.setExtra(portal);
        getEngine().startPreload(source, tag, new PreloadCallback2(new PreloadManager(callback, item.getId()), url, item.getId(), priority));
        return true;
    }

    /** Stops the item's fetch if one is under way; what it fetched so far is not kept. */
    public static void cancelPreload(SZItem item) {
        String url = getPreloadUrl(item);
        if (url != null) {
            getEngine().cancelByKey(url);
        }
    }

    /** Logs how a preload ended: success, cancel or failed (with the reason). */
    public void report(String url, String itemId, Priority priority, String result, String reason) {
        Logger.debug(TAG, "preload " + result + " " + itemId + " (" + priority + ") " + url
                + (reason == null ? "" : ", " + reason));
    }

    /** The fetched bytes count towards the engine's bitrate estimate. */
    public void onSuccess(String url) {
        PlayerManager.getInstance().onTransfer(getCacheFile(itemId).length(), SystemClock.elapsedRealtime() - startTime);
        if (callback != null) {
            callback.onSuccess(url);
        }
    }

    public void onFailed(String url, String error) {
        if (callback != null) {
            callback.onFailed(url, error);
        }
    }
}
