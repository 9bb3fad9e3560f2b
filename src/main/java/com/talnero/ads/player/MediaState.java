package com.talnero.ads.player;

/**
 * The states of an ad's media player that its listeners switch on.
 */
public enum MediaState {
    PAUSED,
    RELEASED,
    STOPPED,
    COMPLETED,
    ERROR
}
