package com.calvetix.player;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;
import com.talnero.player.localproxy.ProxyManager;
import com.talnero.siplayer.utils.VideoCacheHelper;

import funu.Prefs;

/**
 * The player engine's shared state: the network's bitrate estimate, taken from the video bytes
 * that the app fetches (the preloads); the debug log switch; the preloads that a playback pauses
 * ({@link PreloadConfig}); the playback proxy (the cloud config's player_proxy_enabled and
 * player_proxy_port); and the video cache's folder and keys.
 */
public final class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    private long bitrateEstimate;
    private volatile boolean debugLogger;
    /** The url whose playback paused the preloads; null while they run. */
    private volatile String preloadPausedBy;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    /** Bits per second, the mean of the last estimate and the latest transfer; 0 before any. */
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    /** Takes the debug logger switch again from the settings ("KEY_DEBUG_LOGGER"). */
    public void refreshDebugLogger() {
        debugLogger = Prefs.getBoolean2("KEY_DEBUG_LOGGER");
    }

    /** Counts a finished transfer of {@code bytes} that took {@code elapsedMs}. */
    public synchronized void onTransfer(long bytes, long elapsedMs) {
        if (bytes <= 0 || elapsedMs <= 0) {
            return;
        }
        long bitrate = bytes * 8000 / elapsedMs;
        bitrateEstimate = bitrateEstimate == 0 ? bitrate : (bitrateEstimate + bitrate) / 2;
    }

    public boolean isDebugLogEnabled() {
        return debugLogger;
    }

    public PreloadConfig getPreloadConfig() {
        return new PreloadConfig(AppContext.getContext());
    }

    /** The playback of url starts: with pause, the preloads wait until {@link #resumePreload}. */
    public void pausePreload(String url, boolean pause) {
        if (pause) {
            preloadPausedBy = url;
        }
    }

    public void resumePreload() {
        preloadPausedBy = null;
    }

    /** Whether a playback has paused the preloads. */
    public boolean isPreloadPaused() {
        return preloadPausedBy != null;
    }

    public boolean isProxyEnabled() {
        return ConfigHelper.getBooleanConfig(AppContext.getContext(), "player_proxy_enabled", false);
    }

    /** The local port of the playback proxy; 0 when there is none. */
    public int getProxyPort() {
        try {
            return Integer.parseInt(ConfigHelper.getStringConfig(AppContext.getContext(), "player_proxy_port", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The name that the cache keeps a video's files under. */
    public String getCacheKey(String url) {
        return ProxyManager.fileName(url);
    }

    public String getCacheDir() {
        return VideoCacheHelper.getCacheDir(AppContext.getContext()).getPath();
    }
}
