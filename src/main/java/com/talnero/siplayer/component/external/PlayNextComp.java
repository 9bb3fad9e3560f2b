package com.talnero.siplayer.component.external;

import funu.EmptyPlayerComponent;

/**
 * The next-video countdown of the player's UI: a request of type 3 carries the whole seconds left
 * of the playing video, which the component keeps and hands to its listener.
 */
public class PlayNextComp extends EmptyPlayerComponent {
    public static final int MSG_COUNTDOWN = 3;

    private long secondsLeft = -1;
    private Listener listener;

    /** Hears the seconds left before the next video. */
    public interface Listener {
        void onCountdown(long secondsLeft);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The seconds left that the last countdown request carried, -1 before any. */
    public long getSecondsLeft() {
        return secondsLeft;
    }

    @Override
    public void handleMessage(int messageType, Object message) {
        if (messageType == MSG_COUNTDOWN && message instanceof Long) {
            secondsLeft = (Long) message;
            if (listener != null) {
                listener.onCountdown(secondsLeft);
            }
        }
    }
}
