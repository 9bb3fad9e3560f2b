package com.talnero.siplayer.preload;

import android.os.SystemClock;

import com.calvetix.player.PlayerManager;
import com.talnero.content.base.ContentItem;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.entity.item.SZItem;
import com.talnero.siplayer.preload.stats.PreloadPortal;

import funu.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fetches the first bytes of a video's play url before the user opens it, into the app's cache
 * (video_preload/ITEM_ID), so that playback can start without waiting for the network. An item
 * already cached is not fetched again.
 */
public class PreloadManager {
    private static final String TAG = "PreloadManager";
    static final int PRELOAD_BYTES = 122880;
    /** The fetches under way, by item id. */
    private static final Map<String, PreloadTask> RUNNING = new ConcurrentHashMap<>();

    /** The outcome of a preload: the url fetched, or the url and what went wrong. */
    public interface Callback {
        void onSuccess(String url);

        void onFailed(String url, String error);
    }

    public static File getCacheFile(String itemId) {
        return new File(new File(AppContext.getContext().getCacheDir(), "video_preload"), itemId);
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
            preload(item, PreloadPortal.FROM_FG_PRELOAD.getValue(), "feed_page");
        }
    }

    public static void preload(SZItem item, String portal, String tag) {
        preload(item, portal, tag, null);
    }

    /** Returns false when nothing is fetched: no play url, or the item is cached already. */
    public static boolean preload(SZItem item, String portal, String tag, Callback callback) {
        String url = item == null ? null : getPlayUrl(item);
        if (url == null || getCacheFile(item.getId()).length() > 0) {
            return false;
        }
        Logger.debug(TAG, "preload " + item.getId() + " portal = " + portal + ", tag = " + tag);
        PreloadTask task = new PreloadTask(url, getCacheFile(item.getId()), callback);
        RUNNING.put(item.getId(), task);
        TaskExecutor.exec(task);
        return true;
    }

    /** Stops the item's fetch if one is under way; what it fetched so far is not kept. */
    public static void cancelPreload(SZItem item) {
        PreloadTask task = RUNNING.remove(item.getId());
        if (task != null) {
            task.cancel();
        }
    }

    private static final class PreloadTask extends TaskExecutor.Task {
        private final String url;
        private final File file;
        private final Callback callback;

        PreloadTask(String url, File file, Callback callback) {
            super("video.preload");
            this.url = url;
            this.file = file;
            this.callback = callback;
        }

        /** Writes to a .part file first, so a broken fetch never looks cached. */
        @Override
        public void execute() throws Exception {
            long start = SystemClock.elapsedRealtime();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Range", "bytes=0-" + (PRELOAD_BYTES - 1));
            try {
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("http " + code);
                }
                file.getParentFile().mkdirs();
                File part = new File(file.getPath() + ".part");
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int total = 0;
                    int n;
                    while (total < PRELOAD_BYTES && !isCancelled() && (n = in.read(buffer, 0, Math.min(buffer.length, PRELOAD_BYTES - total))) != -1) {
                        out.write(buffer, 0, n);
                        total += n;
                    }
                    PlayerManager.getInstance().onTransfer(total, SystemClock.elapsedRealtime() - start);
                }
                if (isCancelled()) {
                    part.delete();
                    return;
                }
                if (!part.renameTo(file)) {
                    throw new IOException("cannot keep " + file);
                }
            } finally {
                connection.disconnect();
            }
        }

        @Override
        public void callback(Exception e) {
            RUNNING.values().remove(this);
            if (e != null) {
                Logger.debug(TAG, "preload failed: " + url + ", " + e);
            }
            if (callback == null) {
                return;
            }
            if (e == null) {
                callback.onSuccess(url);
            } else {
                callback.onFailed(url, String.valueOf(e.getMessage()));
            }
        }
    }
}
