package com.calvetix.player;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.talnero.siplayer.player.base.PlayerEvents;

import funu.EmptyPlayerListener;
import funu.IjkPlayerEngine;
import funu.UrlItem;

/**
 * The engine's player as one object: it plays through the IJK engine (IjkPlayerEngine) and keeps
 * the video's width that the engine tells.
 */
public class MultimediaPlayer {
    private final IjkPlayerEngine engine;
    private volatile int videoWidth;

    public MultimediaPlayer(Context context) {
        engine = new IjkPlayerEngine(context);
        engine.addListener(new EmptyPlayerListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                videoWidth = width;
            }
        });
    }

    public void setParameters(Parameters parameters) {
        engine.setPlayerParameters(parameters);
    }

    public String getPlayerType() {
        return engine.getPlayerName();
    }

    public void prepare() {
        engine.prepare();
    }

    public void setDataSource(UrlItem source) {
        engine.setDataSource(source);
    }

    public void startFrom(long position) {
        engine.startPlayback(position);
    }

    /** Plays from the start. */
    public void play() {
        engine.startPlayback(0);
    }

    public void setSurface(Surface surface) {
        engine.setSurface(surface);
    }

    public void setDisplay(SurfaceHolder holder) {
        engine.setDisplay(holder);
    }

    /** The engine sizes its picture from the surface itself. */
    public void setSurfaceSize(int width, int height) {
    }

    public void setListener(PlayerEvents.Listener listener) {
        engine.addListener(listener);
    }

    public void release() {
        engine.release();
    }

    public void setMute(boolean mute) {
        engine.setMute(mute);
    }

    public void pause() {
        engine.pause();
    }

    public void resume() {
        engine.resume();
    }

    public void seekTo(long position) {
        engine.seekTo(position);
    }

    public void stop() {
        engine.stop();
    }

    public int getState() {
        return engine.getState();
    }

    public int getVideoHeight() {
        return engine.getVideoHeight();
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public long getBufferedPosition() {
        return engine.getBufferingPosition();
    }

    public long getCurrentPosition() {
        return engine.getPosition();
    }

    public long getDuration() {
        return engine.getDuration();
    }
}
