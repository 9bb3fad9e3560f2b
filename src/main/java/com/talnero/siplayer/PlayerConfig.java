/*
 * Process-wide holder for the InitCallback; the single instance is created lazily through the
 * holder-class idiom on the first getInstance call, and the callback stays null until setCallback
 * runs.
 */
package com.talnero.siplayer;

public class PlayerConfig {

    private InitCallback callback;

    public static PlayerConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public InitCallback getCallback() {
        return callback;
    }

    public void setCallback(InitCallback callback) {
        this.callback = callback;
    }

    private static final class InstanceHolder {
        private static final PlayerConfig INSTANCE = new PlayerConfig();
    }
}
