package funu;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;

/**
 * Plays an ad's video with the platform MediaPlayer on a surface: it starts the video as soon as
 * it is prepared and tells its state listener each state.
 */
public class AdsVideoPlayer {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;

    public interface StateListener {
        void onStateChanged(int state);
    }

    private MediaPlayer mediaPlayer;
    int state = STATE_IDLE;
    final StateListener stateListener;

    public AdsVideoPlayer(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /** Plays the video in place of the one before. */
    public void play(String url, Surface surface) throws IOException {
        release();
        mediaPlayer = MediaPlayerWrapper.open(url, surface, new VideoPreparedListener(this));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        setState(STATE_PREPARING);
        mediaPlayer.prepareAsync();
    }

    void onPlayStarted() {
        AppLogger.debug("AdsVideoPlayer", "STATE_PLAYING");
        stateListener.onStateChanged(state);
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = STATE_IDLE;
    }

    private void setState(int newState) {
        state = newState;
        stateListener.onStateChanged(newState);
    }
}
