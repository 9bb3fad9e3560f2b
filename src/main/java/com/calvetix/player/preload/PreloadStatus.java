package com.calvetix.player.preload;

/**
 * What became of a preload: started, fetched, failed, or none known under the key.
 */
public enum PreloadStatus {
    START,
    LOADED,
    LOAD_FAIL,
    NO_EXIT
}
