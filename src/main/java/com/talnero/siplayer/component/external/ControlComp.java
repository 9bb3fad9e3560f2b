package com.talnero.siplayer.component.external;

/**
 * The player's controls: a tap on play or pause in the UI controller.
 */
public final class ControlComp {
    private ControlComp() {
    }

    public interface Listener {
        void onPlayStateChanged(boolean playing, long position);
    }
}
