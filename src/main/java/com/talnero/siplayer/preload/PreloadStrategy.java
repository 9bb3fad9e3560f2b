package com.talnero.siplayer.preload;

/**
 * How much of a video is fetched ahead; it sizes the fetch by the network's bitrate.
 */
public final class PreloadStrategy {
    /** Gives the network's current bitrate estimate, in bits per second. */
    public interface BitrateEstimator {
        long getBitrateEstimate();
    }

    private PreloadStrategy() {
    }
}
