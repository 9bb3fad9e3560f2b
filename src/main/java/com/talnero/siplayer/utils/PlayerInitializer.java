package com.talnero.siplayer.utils;

import com.talnero.core.lang.AppContext;
import com.talnero.siplayer.InitCallback;
import com.talnero.siplayer.PlayerConfig;

/**
 * Starts the player side at the app's start: the player's init callback (PlayerConfig's) hears
 * that the player is ready, with the app's context.
 */
public class PlayerInitializer {
    public static void init() {
        InitCallback callback = PlayerConfig.getInstance().getCallback();
        if (callback != null) {
            callback.onInitialized(AppContext.getContext());
        }
    }
}
