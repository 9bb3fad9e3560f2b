package com.talnero.listplayer;

import java.util.UUID;

/**
 * The play session of the lists' inline player: one id for the app's run, which the items opened
 * from a list carry to the detail page, so that their plays count as one session.
 */
public final class ListPlayerHelper {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private ListPlayerHelper() {
    }

    public static String getSessionId() {
        return SESSION_ID;
    }

    public static String getPlaySession() {
        return SESSION_ID;
    }
}
