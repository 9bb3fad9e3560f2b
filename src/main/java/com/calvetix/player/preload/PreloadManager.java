/*
 * Runs http media preloads through a local proxy. startPreload queues a PreloadStarter, which
 * stores an entry under the request url and starts a Preloader. When the proxy reports the end,
 * PreloadEventBridge passes the report to onPreloadFinished, which removes that entry and writes
 * LOADED or LOAD_FAIL to the PreloadCache. The cancel tasks remove matched entries and call
 * onSourceRemoved. Status and info queries read the cache; the cached-file check and the cache
 * size ask the proxy. When ProxyManager.getInstance() returns null, the constructor skips proxy
 * setup and the proxy-backed calls return false or 0, or do nothing.
 */
package com.calvetix.player.preload;

import android.net.Uri;
import android.text.TextUtils;

import com.calvetix.player.MediaSourceListener;
import com.calvetix.player.internal.PreloadService;
import com.talnero.player.localproxy.ProxyManager;

import funu.MediaTypes;
import funu.OnlineDataSource;
import funu.TaskExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PreloadManager implements PreloadService {

    /**
     * Each entry holds one running preload: the request that also carries the byte position, the
     * tag matched by cancelByUrl, the preloader to cancel, and an optional listener. startTime
     * holds the wall-clock milliseconds at creation.
     */
    static class PreloadEntry {
        OnlineDataSource request;
        String tag;
        Preloader preloader;
        MediaSourceListener listener;

        private long startTime;

        public PreloadEntry(OnlineDataSource request, String tag, Preloader preloader, MediaSourceListener sourceListener) {
            this.request = request;
            this.tag = tag;
            this.preloader = preloader;
            this.listener = sourceListener;
            this.startTime = System.currentTimeMillis();
        }
    }

    private class NoopProxyListener implements com.talnero.player.localproxy.ProxyListener {

    }

    private ProxyManager proxy = null;
    private int maxSize = 100;
    /**
     * Keyed by request url, so a second preload of the same url replaces the first entry. Starts,
     * cancels and ends run on the executor's threads side by side, so the map is a concurrent one.
     */
    Map<String, PreloadEntry> entries = new ConcurrentHashMap<>();
    /**
     * The cache is written by notifyStatus and read by getPreloadInfo and getStatus. It is keyed
     * by the request's cache key, or by its url when there is none.
     */
    private PreloadCache cache = new PreloadCacheImpl();

    /**
     * The same path goes in as both of the proxy's first two arguments. Finish reports reach
     * onPreloadFinished only through the preload listener set in registerListener, so with no
     * proxy no entry is ended by a report.
     */
    public PreloadManager(String path) {
        proxy = ProxyManager.getInstance();
        if (proxy != null) {
            proxy.startProxy(path, path, 0, 1);
            proxy.setProxyListener(new NoopProxyListener());
            registerListener();
        }
    }

    private void registerListener() {
        proxy.setPreloadListener(new PreloadEventBridge(this));
    }

    @Override
    public void cancelByKey(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }
        // The lookup and the cancel run later on the executor, so the entry may still be present
        // when this method returns.
        TaskExecutor.execute(new CancelByKeyTask(this, cacheKey));
    }

    public ProxyManager getProxyManager() {
        return proxy;
    }

    public int getCacheSize() {
        if (proxy != null) {
            return proxy.getMaxTaskCount();
        }
        return 0;
    }

    @Override
    public void cancelByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        TaskExecutor.execute(new CancelByUrlTask(this, url));
    }

    @Override
    public boolean isCached(String cachePath, String cacheKey) {
        if (TextUtils.isEmpty(cachePath) || TextUtils.isEmpty(cacheKey)) {
            return false;
        }
        if (proxy != null) {
            // Only a result of 1 from the proxy counts as cached. getBytes uses the platform
            // default charset, which is UTF-8 on Android.
            return 1 == proxy.isFileCached(cachePath.getBytes(), cacheKey.getBytes());
        }
        return false;
    }

    @Override
    public PreloadCache.PreloadInfo getPreloadInfo(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        return cache.get(cacheKey);
    }

    @Override
    public void enableVerboseLog() {
        if (proxy != null) {
            proxy.setLogLevel(ProxyManager.NativeLogLevel.LEVEL_VERBOSE);
        }
    }

    @Override
    public void startPreload(final OnlineDataSource source, final String tag, final MediaSourceListener sourceListener) {
        // A non-http source throws on the caller's thread, before any task is queued or any status
        // is written.
        if (!source.isHttpUrl()) {
            throw new IllegalStateException("must be http/https url");
        }
        TaskExecutor.execute(new PreloadStarter(this, source, tag, sourceListener));
    }

    @Override
    public void addRedirect(String redirectUrl, String originalUrl) {
        if (TextUtils.isEmpty(redirectUrl) || TextUtils.isEmpty(originalUrl)) {
            return;
        }
        if (proxy != null) {
            proxy.clearLongTimeCache(redirectUrl, originalUrl);
        }
    }

    /**
     * Builds one preloader per request. DASH and OTHER urls get an HttpPreloader and HLS urls get
     * an HlsPreloader; any other detected type leaves that slot null. Two or more requests are
     * wrapped in a CompositePreloader. One request returns its preloader directly: a single HLS
     * url gives an HlsPreloader. An empty argument list makes preloaders[0] throw
     * ArrayIndexOutOfBoundsException.
     */
    Preloader createPreloader(OnlineDataSource... requests) {
        Preloader[] preloaders = new Preloader[requests.length];
        for (int i = 0; i < preloaders.length; ++i) {
            OnlineDataSource request = requests[i];
            Uri uri = Uri.parse(request.getUrl());
            switch (MediaTypes.detectType(uri)) {
                case MediaTypes.DASH:
                case MediaTypes.OTHER:
                    preloaders[i] = new HttpPreloader(request, getProxyManager());
                    break;
                case MediaTypes.HLS:
                    preloaders[i] = new HlsPreloader(request, getProxyManager());
                    break;
            }
        }
        return preloaders.length > 1 ? new CompositePreloader(preloaders) : preloaders[0];
    }

    /** The proxy's end of a preload: its entry goes, its status and listener are told. */
    void onPreloadFinished(String url, long bytes, String error) {
        TaskExecutor.execute((Runnable) () -> {
            // Removing by url means a second report for the same url, or one for a cancelled
            // entry, finds nothing and stops here.
            PreloadEntry entry = entries.remove(url);
            if (entry == null) {
                return;
            }
            if (error == null) {
                // The reported byte count becomes the request position, so notifyStatus stores it
                // in the LOADED info.
                entry.request.setPosition(bytes);
                notifyStatus(entry.request, PreloadStatus.LOADED, null);
                if (entry.listener != null) {
                    entry.listener.onSourceLoaded(entry.request);
                }
            } else {
                notifyStatus(entry.request, PreloadStatus.LOAD_FAIL, error);
                if (entry.listener != null) {
                    entry.listener.onSourceFailed(entry.request, error);
                }
            }
        });
    }

    /**
     * Builds the info record from the request. The position is kept only for LOADED and is 0
     * otherwise, and the error text is attached only for LOAD_FAIL with a non-empty message.
     */
    void notifyStatus(OnlineDataSource request, PreloadStatus status, String msg) {
        // Entries without their own cache key are stored under the url
        String preloadCachePath = TextUtils.isEmpty(request.getCacheKey()) ? request.getUrl() : request.getCacheKey();
        long position = status == PreloadStatus.LOADED ? request.getPosition() : 0;
        PreloadCache.PreloadInfo info = new PreloadCacheImpl.PreloadInfoImpl(
                request.getUrl(),
                "ijk",
                position,
                status,
                request.getExtra());
        if (PreloadStatus.LOAD_FAIL == status && !TextUtils.isEmpty(msg)) {
            info.setErrorMessage(msg);
        }
        cache.put(preloadCachePath, info);
    }

    @Override
    public PreloadStatus getStatus(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            // An empty key returns NO_EXIT without reading the cache.
            return PreloadStatus.NO_EXIT;
        }
        return cache.getStatus(cacheKey);
    }

    @Override
    public void setEnabled(String cacheKey, boolean enabled) {

    }

    @Override
    public void release() {

    }
}
