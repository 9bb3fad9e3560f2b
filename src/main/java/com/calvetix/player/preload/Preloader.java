package com.calvetix.player.preload;

/**
 * Fetches the start of one source into the local proxy's cache; start blocks until it is done.
 */
interface Preloader {
    void start() throws Exception;

    void cancel();
}
