package com.talnero.ads.player;

import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

/**
 * The cloud config's switch of the ads' own video player.
 */
public class VideoPlayerHelper {

    /** Whether the ads play their videos through their own player ("ad_video_player_enabled"). */
    public static boolean isEnabled(boolean defaultValue) {
        return ConfigHelper.getBoolean(ContextHolder.getContext(), "ad_video_player_enabled", defaultValue);
    }
}
