package com.talnero.player.localproxy;

import com.talnero.core.Logger;

import funu.DigestUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The player's local proxy cache: the start of videos fetched ahead of their play (through the
 * platform's HttpURLConnection, as the app's other preloads) and kept as files under the cache
 * path it was started with, one file a cache key.
 */
public class ProxyManager {
    private static final String TAG = "ProxyManager";
    private static final ProxyManager INSTANCE = new ProxyManager();

    public enum NativeLogLevel {
        LEVEL_VERBOSE,
        LEVEL_INFO
    }

    private File cacheDir;
    private File longTimeCacheDir;
    private int maxTaskCount;
    private NativeLogLevel logLevel = NativeLogLevel.LEVEL_INFO;
    private ProxyListener proxyListener;
    private PreloadEventManager.ProxyDebugListener preloadListener;
    /** The proxy's own fetch threads: a preload returns at once, as a call into the proxy does. */
    private final ExecutorService fetchers = Executors.newCachedThreadPool();

    public static ProxyManager getInstance() {
        return INSTANCE;
    }

    /** Starts the cache in cachePath (and longTimeCachePath for videos kept longer). */
    public synchronized void startProxy(String cachePath, String longTimeCachePath, int cacheSizeMb, int maxTaskCount) {
        this.cacheDir = new File(cachePath);
        this.longTimeCacheDir = new File(longTimeCachePath);
        this.maxTaskCount = maxTaskCount;
        cacheDir.mkdirs();
        longTimeCacheDir.mkdirs();
    }

    /** The folder of the cached videos; null before the proxy starts. */
    public File getCacheDir() {
        return cacheDir;
    }

    public int getMaxTaskCount() {
        return maxTaskCount;
    }

    public void setProxyListener(ProxyListener listener) {
        proxyListener = listener;
    }

    public void setPreloadListener(PreloadEventManager.ProxyDebugListener listener) {
        preloadListener = listener;
    }

    public void setLogLevel(NativeLogLevel level) {
        logLevel = level;
    }

    /** The name of the file that a cache key's video is kept in. */
    public static String fileName(String cacheKey) {
        return DigestUtil.digestHex(cacheKey, "MD5", "UTF-8");
    }

    /** 1 when the key's video is cached under the path, else 0. */
    public int isFileCached(byte[] cachePath, byte[] cacheKey) {
        File file = new File(new String(cachePath), fileName(new String(cacheKey)));
        return file.length() > 0 ? 1 : 0;
    }

    /**
     * Starts fetching the first bytes of fetchUrl into the key's cache file on the proxy's own
     * threads, unless cancelled meanwhile (then nothing is kept); the end is told to the preload
     * listener under url.
     */
    public void preload(String url, String fetchUrl, String cacheKey, long bytes, AtomicBoolean cancelled) {
        fetchers.execute(() -> {
            try {
                fetch(url, fetchUrl, cacheKey, bytes, cancelled);
            } catch (IOException e) {
                Logger.d(TAG, "preload failed: " + fetchUrl, e);
            }
        });
    }

    private void fetch(String url, String fetchUrl, String cacheKey, long bytes, AtomicBoolean cancelled)
            throws IOException {
        File file = new File(cacheDir, fileName(cacheKey));
        File part = new File(file.getPath() + ".part");
        long total = 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(fetchUrl).openConnection();
        connection.setRequestProperty("Range", "bytes=0-" + (bytes - 1));
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("http " + code);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while (total < bytes && !cancelled.get()
                        && (n = in.read(buffer, 0, (int) Math.min(buffer.length, bytes - total))) != -1) {
                    out.write(buffer, 0, n);
                    total += n;
                }
            }
            if (cancelled.get()) {
                part.delete();
                return;
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot keep " + file);
            }
        } catch (IOException e) {
            part.delete();
            if (preloadListener != null) {
                preloadListener.onPreloadFinished(url, 0, String.valueOf(e.getMessage()));
            }
            throw e;
        } finally {
            connection.disconnect();
        }
        if (logLevel == NativeLogLevel.LEVEL_VERBOSE) {
            Logger.d(TAG, "preloaded " + total + " bytes of " + fetchUrl);
        }
        if (preloadListener != null) {
            preloadListener.onPreloadFinished(url, total, null);
        }
    }

    /** The text at url (an HLS playlist). */
    public String fetchText(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /** Lets go of what is cached for a url that now redirects, and for the url it came from. */
    public void clearLongTimeCache(String redirectUrl, String originalUrl) {
        for (String url : new String[]{redirectUrl, originalUrl}) {
            new File(cacheDir, fileName(url)).delete();
            new File(longTimeCacheDir, fileName(url)).delete();
            if (proxyListener != null) {
                proxyListener.onCacheCleared(url);
            }
        }
    }
}
