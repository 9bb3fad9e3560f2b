package com.talnero.siplayer.component.external;

/**
 * The player's error view: the error shown and its retry.
 */
public final class ErrorComp {
    private ErrorComp() {
    }

    public interface Listener {
        void onErrorMessage(String message);

        void onRetry();
    }
}
