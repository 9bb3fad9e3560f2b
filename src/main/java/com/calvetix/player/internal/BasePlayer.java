package com.calvetix.player.internal;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.calvetix.player.Parameters;
import com.calvetix.player.PlayerState;
import com.talnero.siplayer.player.base.PlayerEvents;

import funu.UrlItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player engine: plays a source on a surface and tells its listeners ({@link PlayerEvents}) its
 * state ({@link PlayerState}), position, video size, tracks, subtitles and errors.
 */
public abstract class BasePlayer implements PlayerEvents {
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile int state = PlayerState.IDLE;

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public int getState() {
        return state;
    }

    /** Moves to the state and tells the listeners, from and to; a state that stays is not told. */
    protected void setState(int newState) {
        int old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        for (Listener listener : listeners) {
            listener.onStateChanged(old, newState);
            listener.onPlayerStateChanged(newState);
        }
    }

    /** The play position, with the video's duration. */
    protected void notifyPosition(long position) {
        for (Listener listener : listeners) {
            listener.onProgressUpdate(position, getDuration());
        }
    }

    /** A seek from one position to another has started: the listeners show the target at once. */
    protected void notifyProgress(long from, long to) {
        for (Listener listener : listeners) {
            listener.onProgressUpdate(to, getDuration());
        }
    }

    protected void notifySeekComplete(long position) {
        for (Listener listener : listeners) {
            listener.onSeekCompleted(position, getDuration());
        }
    }

    protected void notifyVideoSize(int width, int height, int rotationDegrees, float pixelRatio) {
        for (Listener listener : listeners) {
            listener.onVideoSizeChanged(width, height, rotationDegrees, pixelRatio);
        }
    }

    protected void notifyError(PlayerException exception) {
        for (Listener listener : listeners) {
            listener.onError(exception);
        }
    }

    protected void notifyBufferingEnd() {
        for (Listener listener : listeners) {
            listener.onBufferingChanged(false);
        }
    }

    /** The qualities that the video offers ("720p", ..., "Auto"), by their track index. */
    protected void notifyTracks(Map<String, Object> tracks) {
        List<String> names = new ArrayList<>(tracks.keySet());
        for (Listener listener : listeners) {
            listener.onKeysReceived(names);
        }
    }

    protected void notifySubtitles(List<String> subtitles) {
        for (Listener listener : listeners) {
            listener.onAction("subtitles", subtitles);
        }
    }

    /** The first frame is shown. */
    protected void onRenderingStart() {
        for (Listener listener : listeners) {
            listener.onStarted();
        }
    }

    /** The video's height changed, smoothly (an adaptive switch) or not. */
    protected void onVideoHeightChanged(int oldHeight, int newHeight, boolean smooth) {
        for (Listener listener : listeners) {
            listener.onAction(smooth ? "smooth_switch" : "video_height", newHeight);
        }
    }

    /** A live stream's cached video and audio (ms) and its bytes. */
    protected void onLiveStats(int videoCachedDuration, int audioCachedDuration, Object byteDuration) {
        for (Listener listener : listeners) {
            listener.onAction("live_stats", new Object[]{videoCachedDuration, audioCachedDuration, byteDuration});
        }
    }

    protected void onSeiInfo(int id, Object message) {
        for (Listener listener : listeners) {
            listener.onAction("sei_info", message);
        }
    }

    /** 1 for hardware decoding, 0 for software. */
    public abstract int getDecodeType();

    public abstract long getDuration();

    public abstract long getPosition();

    public abstract long getBufferingPosition();

    public abstract int getVideoHeight();

    public abstract String getPlayerName();

    public abstract String getEndingInfo();

    public abstract boolean isPlaying();

    public abstract void setDataSource(UrlItem dataSource);

    public abstract void setPlayerParameters(Parameters params);

    public abstract void setSurface(Surface surface);

    public abstract void setDisplay(SurfaceHolder holder);

    public abstract void setPlayWhenReady(boolean playWhenReady);

    public abstract void setMute(boolean mute);

    public abstract void prepare();

    public abstract void startPlayback(long position);

    public abstract void pause();

    public abstract void resume();

    public abstract void seekTo(long position);

    public abstract void restart();

    public abstract void stop();

    public abstract void release();

    public abstract void onEvent(int eventCode, int ext);
}
