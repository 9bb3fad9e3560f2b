package com.talnero.ads.sharemob.landing;

/**
 * Hears the landing page video's playback: its start (with its duration), progress, end and
 * failure.
 */
interface PlaybackCallback {
    void start(int duration);

    void onProgress(int progress);

    void complete();

    void error();
}
