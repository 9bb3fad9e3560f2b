package com.talnero.siplayer.utils;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * The player's kept settings: the resolution last picked (-1 for auto).
 */
public class PlayerSettings {
    public static void setLastResolution(int resolution) {
        new Settings(AppContext.getContext(), "player_settings").setInt("last_resolution", resolution);
    }
}
