package com.talnero.siplayer.component.external;

/**
 * The player's state (the VideoPlayerView state codes), as its UI controller hands it on.
 */
public final class StateComp {
    private StateComp() {
    }

    public interface Listener {
        void onUiStateChanged(int playerState);
    }
}
