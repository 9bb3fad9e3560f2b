package com.talnero.siplayer.player.base;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.talnero.siplayer.source.StreamSource;

/** A player of the siplayer: plays a stream source on a surface and tells its listener. */
public interface Player {
    String getPlayerType();

    Player prepare();

    Player setDataSource(StreamSource streamSource);

    void startFrom(long startPos);

    void play();

    void setSurface(Surface surface);

    void setDisplay(SurfaceHolder surfaceHolder);

    void setSurfaceSize(int width, int height);

    void setListener(Listener listener);

    void release();

    void mute(boolean mute);

    void pause();

    void resume();

    void seekTo(long position);

    void stop();

    PlaybackInfo getPlaybackInfo();

    /** Hears the player's events (those of the engine's players). */
    interface Listener extends PlayerEvents.Listener {
    }

    /** What the player plays now: its state, video size, buffered and played position, duration. */
    interface PlaybackInfo {
        int state();

        boolean isPlaying();

        boolean isLocalPlay();

        int videoHeight();

        int videoWidth();

        long buffer();

        long position();

        long duration();
    }
}
