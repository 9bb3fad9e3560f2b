package funu;

import com.talnero.core.lang.AppContext;

import java.util.HashMap;

/**
 * Reports the player's events that the stats follow.
 */
public final class PlayerEventReporter {
    private PlayerEventReporter() {
    }

    /** A video quality chosen in the player ("720p", "Auto"). */
    public static void reportEvent(String quality) {
        HashMap<String, String> info = new HashMap<>();
        info.put("resolution", quality);
        StatsReporter.onEvent(AppContext.getContext(), "Video_ResolutionChange", info);
    }
}
