package com.talnero.siplayer.player.base;

/**
 * The base of the siplayer's players: keeps the listener and how the player plays (its play type,
 * 3 for a local file).
 */
public abstract class BasePlayer implements Player {
    protected Player.Listener listener;
    private int playType;

    @Override
    public void setListener(Player.Listener listener) {
        this.listener = listener;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }
}
