package com.talnero.siplayer.component.external;

/**
 * The gestures over the player: a swipe seeks (its target position, then where it ended), a tap
 * shows or hides the controls or plays and pauses, and the lock stops them.
 */
public final class GestureComp {
    private GestureComp() {
    }

    public interface Listener {
        void onSeekTo(long position, boolean fromUser);

        void onSeekFinished(boolean success, long position, int direction);

        void onPositionChanged(long position, long duration);

        void onVisibilityChanged(boolean visible, int from);

        void onPlayStateChanged(boolean playing, long position);

        void onLockChanged(boolean locked);
    }
}
