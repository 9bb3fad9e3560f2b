/*
 * Each PlayerEvents.Listener callback here returns immediately and touches no state. An instance
 * registered as-is therefore receives every player event and drops it, while a subclass reacts
 * only to the events it overrides.
 */
package funu;

import com.talnero.siplayer.player.base.PlayerEvents;
import com.talnero.siplayer.player.base.PlayerException;

import java.util.List;

/**
 * 播放器监听器的空实现, 子类按需覆盖
 */
public class EmptyPlayerListener implements PlayerEvents.Listener {
    /**
     * Errors are dropped as well; a subclass that needs failure handling must override this
     * method.
     */
    @Override
    public void onError(PlayerException exception) {
    }

    @Override
    public void onBufferingUpdate(long unappliedRotation, long pixelWidthHeightRatio) {
    }

    @Override
    public void onSeekCompleted(long unappliedRotation, long pixelWidthHeightRatio) {
    }

    @Override
    public void onCacheUpdate(long unappliedRotation, long pixelWidthHeightRatio) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    @Override
    public void onProgressUpdate(long currentPosition, long duration) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStartPosition(long animationTime) {
    }

    @Override
    public void onMessage(String videoUrl, String filePath) {
    }

    @Override
    public void onKeysReceived(List<String> keyStrings) {
    }

    /**
     * Receives both the previous and the new state, whereas onPlayerStateChanged receives only the
     * new one.
     */
    @Override
    public void onStateChanged(int stateFrom, int stateTo) {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onResumed() {
    }

    @Override
    public void onAction(String action, Object data) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    /**
     * Release reasons arrive as varargs, so the array may be empty.
     */
    @Override
    public void onReleased(String... releaseReason) {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onBufferingChanged(boolean b) {
    }

}
