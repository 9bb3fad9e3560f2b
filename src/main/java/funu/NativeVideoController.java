package funu;

import android.media.MediaPlayer;

/**
 * Plays a native video view's video: by itself once it is ready when autoplay is on, with its
 * sound on or off.
 */
public class NativeVideoController {
    private final NativeVideoBase view;
    private MediaPlayer player;
    private boolean soundEnabled;
    private boolean autoPlay;

    NativeVideoController(NativeVideoBase view) {
        this.view = view;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
        if (player != null) {
            float volume = soundEnabled ? 1F : 0F;
            player.setVolume(volume, volume);
        }
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    void onPrepared(MediaPlayer player) {
        this.player = player;
        setSoundEnabled(soundEnabled);
    }

    /** Plays the video: the view hears it start. */
    public void play() {
        view.start();
        view.playVideo();
    }

    public void pause() {
        view.pauseVideo();
    }
}
