package com.talnero.siplayer.player.base;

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
}
