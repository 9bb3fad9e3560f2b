package com.talnero.siplayer.player.base;

import android.media.MediaPlayer;

/**
 * A playback failure: its type (the player's error code) and its message.
 */
public class PlayerException extends Exception {
    private final int type;

    public PlayerException(int type, String message) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** A source that the player can't read or decode fails again on a retry. */
    public boolean isNoRetry() {
        return type == MediaPlayer.MEDIA_ERROR_MALFORMED || type == MediaPlayer.MEDIA_ERROR_UNSUPPORTED;
    }
}
