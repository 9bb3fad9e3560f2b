package com.talnero.siplayer.component.external;

/**
 * The player's progress, as its UI controller hands it on.
 */
public final class ProgressComp {
    private ProgressComp() {
    }

    public interface Listener {
        default void onProgressChanged(long position, long duration) {
        }
    }
}
