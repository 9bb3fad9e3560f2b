package com.calvetix.player;

import funu.Prefs;

/**
 * The player engine's shared state: the network's bitrate estimate, taken from the video bytes
 * that the app fetches (the preloads).
 */
public final class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    private long bitrateEstimate;
    private volatile boolean debugLogger;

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
}
