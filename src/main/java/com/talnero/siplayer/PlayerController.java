/*
 * Contract through which components drive one player: find sibling components by class, read
 * playback state, load a URL, control playback, looping, mute and seeking, attach a Surface or
 * SurfaceHolder for video output, register event listeners, and broadcast events by type.
 */
package com.talnero.siplayer;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.talnero.siplayer.player.base.PlayerEvents;

/**
 * A controller for a player.
 */
public interface PlayerController {

    /**
     * Returns the component of the specified class in the player instance.
     */
    <T> T getComponent(Class<T> componentClass);

    /**
     * 获取当前播放状态。
     */
    PlaybackState getPlaybackState();

    void release();

    void setUrl(String url, boolean isCached);

    void setAutoPlay(boolean autoPlay);

    boolean isPlaying();

    boolean isPrepared();

    void setSize(int width, int height);

    void setLooping(boolean loop);

    /**
     * 静音。
     */
    void mute(boolean mute);

    /**
     * 跳转到指定位置。
     */
    void seekTo(long position);

    void setSurface(Surface surface);

    void setSurfaceHolder(SurfaceHolder holder);

    void addListener(PlayerEvents.Listener listener);

    void removeListener(PlayerEvents.Listener listener);

    /**
     * Takes an integer event type and an arbitrary payload object, the same shape that
     * PlayerComponent.onEvent receives.
     */
    void sendEvent(int eventType, Object message);
}
