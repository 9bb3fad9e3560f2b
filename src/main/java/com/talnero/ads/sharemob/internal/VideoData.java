package com.talnero.ads.sharemob.internal;

import org.json.JSONObject;

/**
 * The ad's video part as the ad server sends it, with how far it was played.
 */
public class VideoData {
    private final JSONObject json;

    VideoData(JSONObject json) {
        this.json = json;
    }

    /** How far the video was played; null when the ad sends none. */
    public Playback getPlayback() {
        JSONObject playback = json.optJSONObject("playback");
        return playback == null ? null : new Playback(playback);
    }

    public static class Playback {
        private final JSONObject json;

        Playback(JSONObject json) {
            this.json = json;
        }

        /** The played time in ms. */
        public long getPlayTime() {
            return json.optLong("play_time");
        }
    }
}
