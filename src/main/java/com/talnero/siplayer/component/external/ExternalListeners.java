package com.talnero.siplayer.component.external;

/** The listeners outside the player that hear its events by tag. */
public interface ExternalListeners {
    interface Listener {
        void onEvent(String tag);
    }
}
