package funu;

import com.talnero.ads.sharemob.internal.AdData;

/**
 * Plays an ad's video (adObject, the ad as the ad server sent it) in a player view and follows
 * its progress; it is ready once the video has been prepared.
 */
class VideoAdController {
    final String adId;
    final AdPlayerView player;
    AdData adObject;
    private boolean ready;
    private int playedPosition;

    VideoAdController(String adId, AdPlayerView player) {
        this.adId = adId;
        this.player = player;
        player.videoView.setOnPreparedListener(mp -> ready = true);
    }

    boolean isReady() {
        return ready;
    }

    /** Keeps the furthest position played. */
    void reportProgress(int position) {
        playedPosition = Math.max(playedPosition, position);
    }
}
