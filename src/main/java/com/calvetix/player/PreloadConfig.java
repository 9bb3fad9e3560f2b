package com.calvetix.player;

import android.content.Context;

import com.talnero.core.ConfigHelper;

/**
 * How a playback treats the preloads under way, from the cloud config: whether they pause while a
 * video starts (player_pause_preload), and when they go on again: once the play position reaches
 * player_resume_preload_position ms, or the buffer player_resume_preload_percent of the video
 * (0 turns a check off).
 */
public class PreloadConfig {
    private final boolean pausePreload;
    private final long playingPositionThreshold;
    private final int bufferingPercentThreshold;

    PreloadConfig(Context context) {
        pausePreload = ConfigHelper.getBooleanConfig(context, "player_pause_preload", false);
        playingPositionThreshold = parse(ConfigHelper.getStringConfig(context, "player_resume_preload_position", "0"));
        bufferingPercentThreshold = (int) parse(ConfigHelper.getStringConfig(context, "player_resume_preload_percent", "0"));
    }

    private static long parse(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean isPausePreload() {
        return pausePreload;
    }

    public long getPlayingPositionThreshold() {
        return playingPositionThreshold;
    }

    public int getBufferingPercentThreshold() {
        return bufferingPercentThreshold;
    }
}
