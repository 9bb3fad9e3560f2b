package com.talnero.ads.player;

/**
 * Hears an ad video player's position: how far it has buffered (a percentage of the video), a
 * seek that has finished, and the position it plays at (ms).
 */
public interface PositionListener {
    void onBuffering(int position);

    void onSeekComplete(int position);

    void onProgressUpdate(int currentPosition);
}
