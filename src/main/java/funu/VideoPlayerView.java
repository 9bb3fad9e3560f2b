package funu;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.talnero.ads.sharemob.BaseNativeAd2;

/**
 * The player of an own-network video ad: the ad's video with its cover, controls, mute button and
 * error layer over it. It tells the ad each stage of the playback (its trackers and measurement
 * events) and the status callback when the video is ready, ends or fails.
 */
public class VideoPlayerView extends FrameLayout {
    private static final String TAG = "AD.VideoPlayerView";
    private static final long TICK_MS = 500;

    /** Told what became of the video. */
    public interface MediaStatusCallback {
        void onPrepared();

        void onCompleted();

        void onError(String reason);
    }

    private final VideoView videoView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new ProgressTick(this);
    BaseNativeAd2 ad;
    String portal;
    boolean autoPlay;
    PlayerCover coverView;
    PlayerControls controlView;
    MuteButton muteView;
    ErrorView errorView;
    MediaStatusCallback statusCallback;
    MediaPlayer mediaPlayer;
    boolean supportOptForWindowChange = true;
    boolean checkWindowFocus = true;
    boolean started;
    boolean paused;
    int quartile;

    VideoPlayerView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnCompletionListener(player -> onCompleted());
        videoView.setOnErrorListener((player, what, extra) -> {
            onError("what=" + what + ", extra=" + extra);
            return true;
        });
    }

    /** Whether the player pauses itself when its window is hidden. */
    public void setSupportOptForWindowChange(boolean support) {
        supportOptForWindowChange = support;
    }

    /** Whether the player pauses itself when its window loses the focus. */
    public void setCheckWindowFocus(boolean check) {
        checkWindowFocus = check;
    }

    public void setMediaStatusCallback(MediaStatusCallback callback) {
        statusCallback = callback;
    }

    /**
     * Plays the ad's video, from its start when restart is set; muted when the mute button is on.
     */
    public void play(boolean fromUser, boolean restart) {
        AppLogger.debug(TAG, "play fromUser = " + fromUser + ", restart = " + restart);
        if (errorView != null) {
            errorView.hideError();
        }
        if (restart && started) {
            videoView.seekTo(0);
            quartile = 0;
        }
        if (paused) {
            paused = false;
            ad.onVideoResume();
        }
        videoView.start();
        if (controlView != null) {
            controlView.setPlaying(true);
        }
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
    }

    /** Plays on from where the video paused. */
    public void resume() {
        play(false, false);
    }

    public void pause() {
        if (!videoView.isPlaying()) {
            return;
        }
        videoView.pause();
        paused = true;
        handler.removeCallbacks(progressTick);
        ad.onVideoPause();
        if (controlView != null) {
            controlView.setPlaying(false);
        }
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /** Sets the sound off or on, and tells the ad the new volume. */
    void setMuted(boolean muted) {
        float volume = muted ? 0F : 1F;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
        ad.onVolumeChange(volume);
    }

    void onPrepared(MediaPlayer player) {
        mediaPlayer = player;
        if (muteView != null) {
            setMuted(muteView.isMuted());
        }
        ad.onVideoLoaded();
        if (coverView != null) {
            coverView.setVisibility(GONE);
        }
        if (statusCallback != null) {
            statusCallback.onPrepared();
        }
        if (!started) {
            started = true;
            ad.onVideoStart(videoView.getDuration() / 1000);
        }
    }

    /** Tells the ad each quarter of the video that the playback has passed. */
    void onProgress() {
        int duration = videoView.getDuration();
        int position = videoView.getCurrentPosition();
        if (duration <= 0) {
            return;
        }
        int reached = position * 4 / duration;
        while (quartile < reached && quartile < 3) {
            quartile++;
            int seconds = position / 1000;
            if (quartile == 1) {
                ad.onVideoFirstQuartile(seconds);
            } else if (quartile == 2) {
                ad.onVideoMidpoint(seconds);
            } else {
                ad.onVideoThirdQuartile(seconds);
            }
        }
    }

    void onCompleted() {
        handler.removeCallbacks(progressTick);
        ad.onVideoComplete(videoView.getDuration() / 1000);
        if (controlView != null) {
            controlView.setPlaying(false);
        }
        if (statusCallback != null) {
            statusCallback.onCompleted();
        }
    }

    void onError(String reason) {
        handler.removeCallbacks(progressTick);
        AppLogger.error(TAG, "video error: " + reason);
        if (errorView != null) {
            errorView.showError("play_error", null);
        }
        if (statusCallback != null) {
            statusCallback.onError(reason);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(progressTick);
        videoView.stopPlayback();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (checkWindowFocus && !hasWindowFocus) {
            pause();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (supportOptForWindowChange && visibility != VISIBLE && started) {
            pause();
        }
    }

    /**
     * Puts a player together: the ad, where it plays, and the layers over the video.
     */
    public static class Builder {
        private final VideoPlayerView view;

        public Builder(Context context) {
            this(new VideoPlayerView(context));
        }

        /** Puts the given player together. */
        protected Builder(VideoPlayerView view) {
            this.view = view;
        }

        public Builder setAd(BaseNativeAd2 ad) {
            view.ad = ad;
            return this;
        }

        /** Where the ad plays ("middle": an interstitial's page), for its reports. */
        public Builder setPortal(String portal) {
            view.portal = portal;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            view.autoPlay = autoPlay;
            return this;
        }

        public Builder setCoverView(PlayerCover cover) {
            view.coverView = cover;
            return this;
        }

        public Builder setControlView(PlayerControls controls) {
            view.controlView = controls;
            return this;
        }

        public Builder setMuteView(MuteButton mute) {
            view.muteView = mute;
            return this;
        }

        public Builder setErrorView(ErrorView error) {
            view.errorView = error;
            return this;
        }

        /** The player with its layers laid over the video; an autoplaying one starts at once. */
        public VideoPlayerView build() {
            view.videoView.setVideoURI(Uri.parse(view.ad.getVideoUrl()));
            if (view.coverView != null) {
                view.coverView.setCover(view.ad.getCoverUrl());
                view.addView(view.coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (view.controlView != null) {
                view.controlView.setPlayer(view);
                view.addView(view.controlView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            if (view.muteView != null) {
                view.muteView.setPlayer(view);
                view.addView(view.muteView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            }
            if (view.errorView != null) {
                view.errorView.hideError();
                view.addView(view.errorView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (view.autoPlay) {
                view.play(false, false);
            }
            return view;
        }
    }

    static final class PreparedListener implements MediaPlayer.OnPreparedListener {
        private final VideoPlayerView view;

        PreparedListener(VideoPlayerView view) {
            this.view = view;
        }

        @Override
        public void onPrepared(MediaPlayer player) {
            view.onPrepared(player);
        }
    }

    static final class ProgressTick implements Runnable {
        private final VideoPlayerView view;

        ProgressTick(VideoPlayerView view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.onProgress();
            view.handler.postDelayed(this, TICK_MS);
        }
    }
}
