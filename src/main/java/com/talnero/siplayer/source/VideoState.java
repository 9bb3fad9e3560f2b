/*
 * Two-value state, NORMAL or DELETED, that VideoSource stores through setState.
 */
package com.talnero.siplayer.source;

public enum VideoState {
    NORMAL, DELETED
}
