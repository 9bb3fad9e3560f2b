package com.talnero.minivideo.v2.data;

/**
 * The load state of a part of the detail page (its comments, its recommended authors).
 */
public enum State {
    NORMAL,
    LOADING,
    LOADED,
    FAILED
}
