package funu;

import java.util.HashMap;

/**
 * The parameters of a playback's result event, from its stats.
 */
public final class PlaybackStatsHelper {
    private PlaybackStatsHelper() {
    }

    public static HashMap<String, String> collectParams(PlaybackStats stats) {
        HashMap<String, String> params = new HashMap<>();
        params.put("item_id", stats.getItemId());
        params.put("url", stats.getUrl());
        params.put("load_duration", String.valueOf(stats.getLoadDuration()));
        params.put("buffer_duration", String.valueOf(stats.getBufferDuration()));
        params.put("play_duration", String.valueOf(stats.getPlayDuration()));
        params.put("bitrate", String.valueOf(stats.getBitrate()));
        params.put("preloaded", String.valueOf(stats.isPreloaded()));
        params.put("error_code", String.valueOf(stats.getErrorCode()));
        params.put("error_message", stats.getErrorMessage());
        return params;
    }
}
