package com.talnero.siplayer.player.base;

import java.util.List;

/**
 * The events that a player reports to its listeners.
 */
public interface PlayerEvents {
    /** Adds a listener to the player's events. */
    void addListener(Listener listener);

    /** Hears a player's events; EmptyPlayerListener ignores each, for subclasses to pick from. */
    interface Listener {
        void onError(PlayerException exception);

        void onBufferingUpdate(long unappliedRotation, long pixelWidthHeightRatio);

        void onSeekCompleted(long unappliedRotation, long pixelWidthHeightRatio);

        void onCacheUpdate(long unappliedRotation, long pixelWidthHeightRatio);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onProgressUpdate(long currentPosition, long duration);

        void onFinish();

        void onStartPosition(long animationTime);

        void onMessage(String videoUrl, String filePath);

        void onKeysReceived(List<String> keyStrings);

        void onStateChanged(int stateFrom, int stateTo);

        void onPrepared();

        void onStarted();

        void onPaused();

        void onResumed();

        void onAction(String action, Object data);

        void onPlayerStateChanged(int playerState);

        void onReleased(String... releaseReason);

        void onStopped();

        void onBufferingChanged(boolean b);
    }
}
