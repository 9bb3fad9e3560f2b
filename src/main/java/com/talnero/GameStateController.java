package com.talnero;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * The first-start state. A start that shows the agreement or the first tour disables the game
 * (the ad and command flow of later starts) for itself; the next start of the app activates it.
 */
public class GameStateController {
    private static final String KEY_ACTIVE = "game_active";
    private static final String KEY_PENDING = "game_pending";
    private static final String KEY_USAGE = "game_usage";

    private static Settings settings() {
        return new Settings(AppContext.getContext(), "game_state");
    }

    public static boolean isGameActive() {
        return settings().getBoolean(KEY_ACTIVE, false);
    }

    public static void disableGame() {
        Settings settings = settings();
        settings.setBoolean(KEY_ACTIVE, false);
        settings.setBoolean(KEY_PENDING, true);
    }

    public static void resetUsage() {
        settings().setInt(KEY_USAGE, 0);
    }

    /**
     * Run at each start of the main process: counts the start and activates a pending game.
     */
    public static void syncGameState() {
        Settings settings = settings();
        settings.setInt(KEY_USAGE, settings.getInt(KEY_USAGE, 0) + 1);
        if (settings.getBoolean(KEY_PENDING, false)) {
            settings.setBoolean(KEY_PENDING, false);
            settings.setBoolean(KEY_ACTIVE, true);
        }
    }
}
