package com.calvetix.player.internal;

/**
 * An engine's playback failure ({@link com.talnero.siplayer.player.base.PlayerException}'s type
 * and message), with what the engine knew of it: whether it played through the proxy, and on
 * which port, the player's state and whether the video was online or offline.
 */
public class PlayerException extends com.talnero.siplayer.player.base.PlayerException {
    private boolean useProxy;
    private int proxyPort;
    private String playState;
    private String playType;

    public PlayerException(int type, String message) {
        super(type, message);
    }

    public static PlayerException createException(int type, String message) {
        return new PlayerException(type, message);
    }

    public PlayerException setUseProxy(boolean useProxy) {
        this.useProxy = useProxy;
        return this;
    }

    public PlayerException setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
        return this;
    }

    public PlayerException setPlayState(String playState) {
        this.playState = playState;
        return this;
    }

    public PlayerException setPlayType(String playType) {
        this.playType = playType;
        return this;
    }

    @Override
    public String toString() {
        return super.toString() + " [type=" + getType() + ", state=" + playState + ", " + playType
                + (useProxy ? ", proxy port " + proxyPort : "") + "]";
    }
}
