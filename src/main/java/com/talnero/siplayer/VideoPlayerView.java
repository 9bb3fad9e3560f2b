package com.talnero.siplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.talnero.siplayer.component.external.PlayerControlComponent;
import com.talnero.siplayer.player.base.PlayerEvents;
import com.talnero.siplayer.player.base.PlayerException;
import com.talnero.siplayer.preload.PreloadManager;
import com.talnero.siplayer.source.VideoSource;

import funu.PlayerStateComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that plays a {@link VideoSource} with the platform's MediaPlayer on a TextureView, keeps
 * the play position through its source provider, and tells its listeners each state change, the
 * progress while playing and a failure; its state layer hears the player's events (a new item
 * 1011, a stop 1041, and what the layer's own views report).
 */
public class VideoPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int STATE_ERROR = -10;
    public static final int STATE_IDLE = 0;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_PREPARING = 3;
    public static final int STATE_PREPARED = 4;
    public static final int STATE_PLAYING = 40;
    public static final int STATE_PAUSED = 50;
    public static final int STATE_COMPLETED = 70;
    private static final long PROGRESS_INTERVAL_MS = 500;
    private boolean checkWindowFocus;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PlayerControlComponent.PlayerEventListener> listeners = new ArrayList<>();
    private final List<PlayerEvents.Listener> playerListeners = new ArrayList<>();
    private final PlayerControlComponent controlComponent = new PlayerControlComponent(this);
    private final TextureView textureView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private VideoSource source;
    private SettingsStore sourceProvider;
    private PlayerStateComponent stateComponent;
    private int state = STATE_IDLE;
    private boolean muted;
    private boolean autoPlay = true;
    private long resumePosition;
    private int bufferedPercent;
    private String portal;
    private String pveCur;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && state == STATE_PLAYING) {
                long position = mediaPlayer.getCurrentPosition();
                long duration = mediaPlayer.getDuration();
                for (PlayerControlComponent.PlayerEventListener listener : new ArrayList<>(listeners)) {
                    listener.onProgressUpdate(position, duration);
                }
                for (PlayerEvents.Listener listener : new ArrayList<>(playerListeners)) {
                    listener.onProgressUpdate(position, duration);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public VideoPlayerView(Context context) {
        super(context);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    public void setPveCur(String pveCur) {
        this.pveCur = pveCur;
    }

    /** Where play positions are read and saved, and what turns a source's URL into the one played. */
    public void setSourceProvider(SettingsStore provider) {
        this.sourceProvider = provider;
    }

    public void setStateComponent(PlayerStateComponent component) {
        if (stateComponent != null) {
            removeView(stateComponent.getView());
        }
        stateComponent = component;
        if (component != null) {
            addView(component.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            component.attach(this);
        }
    }

    public void addPlayerListener(PlayerEvents.Listener listener) {
        if (!playerListeners.contains(listener)) {
            playerListeners.add(listener);
        }
    }

    public void removePlayerListener(PlayerEvents.Listener listener) {
        playerListeners.remove(listener);
    }

    /** Hands a player event to the state layer. */
    public void notifyEvent(int event, Object extra) {
        if (stateComponent != null) {
            stateComponent.onPlayEvent(event, extra);
        }
    }

    /** Whether a prepared source starts playing at once (a replay turns it back on). */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Whether the start of the current source was fetched into the preload cache. */
    public boolean isPreloaded() {
        return source != null && source.getSourceId() != null
                && PreloadManager.getCacheFile(source.getSourceId()).exists();
    }

    public void addEventListener(PlayerControlComponent.PlayerEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getComponent(Class<T> componentClass) {
        return componentClass.isInstance(controlComponent) ? (T) controlComponent : null;
    }

    public boolean isPlaying() {
        return getPlaybackState() == STATE_PLAYING;
    }

    public int getPlaybackState() {
        return state;
    }

    public VideoSource getSource() {
        return source;
    }

    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    /** How far the source is fetched, in ms: MediaPlayer tells it as a percent of the duration. */
    public long getBufferedPosition() {
        return getDuration() * bufferedPercent / 100;
    }

    /** Moves the playing source to the position, in ms. */
    public void seekTo(long position) {
        if (mediaPlayer != null && state != STATE_PREPARING && state != STATE_ERROR) {
            mediaPlayer.seekTo((int) position);
        }
    }

    /** While it checks the window's focus, the video pauses when its window loses it and plays on when it has it again. */
    public void setCheckWindowFocus(boolean checkWindowFocus) {
        this.checkWindowFocus = checkWindowFocus;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!checkWindowFocus) {
            return;
        }
        if (hasWindowFocus) {
            resume();
        } else {
            pause();
        }
    }

    /** Starts the source from its saved position (none once it was played to the end). */
    public void play(VideoSource videoSource) {
        stop();
        source = videoSource;
        notifyEvent(1011, videoSource);
        resumePosition = sourceProvider == null || videoSource.getSourceId() == null
                ? 0 : sourceProvider.getLong(videoSource.getSourceId(), false);
        prepare();
    }

    /** Prepares the current source again, from where it stopped. */
    public void restorePlay() {
        if (source == null) {
            return;
        }
        if (mediaPlayer != null) {
            if (state != STATE_PREPARING) {
                resumePosition = mediaPlayer.getCurrentPosition();
            }
            releasePlayer();
        }
        prepare();
    }

    private void prepare() {
        // A downloaded copy of the video, where the source provider knows one, plays first.
        String url = sourceProvider == null || source.getSourceId() == null
                ? null : sourceProvider.getString(source.getSourceId());
        if (TextUtils.isEmpty(url)) {
            url = source.isDownloaded() && !TextUtils.isEmpty(source.getPath()) ? source.getPath() : source.getUrl();
        }
        if (TextUtils.isEmpty(url)) {
            fail(new PlayerException(MediaPlayer.MEDIA_ERROR_MALFORMED, "no url to play"));
            return;
        }
        mediaPlayer = new MediaPlayer();
        bufferedPercent = 0;
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        mediaPlayer.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED);
            if (resumePosition > 0) {
                mp.seekTo((int) resumePosition);
            }
            if (autoPlay) {
                mp.start();
                setState(STATE_PLAYING);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            savePosition(0, true);
            setState(STATE_COMPLETED);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new PlayerException(extra != 0 ? extra : what, "player error " + what + "/" + extra));
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && state == STATE_BUFFERING) {
                setState(STATE_PLAYING);
            }
            return false;
        });
        try {
            mediaPlayer.setDataSource(url);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            applyMute();
            setState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(new PlayerException(MediaPlayer.MEDIA_ERROR_IO, String.valueOf(e.getMessage())));
        }
    }

    public void pause() {
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_BUFFERING)) {
            mediaPlayer.pause();
            savePosition(mediaPlayer.getCurrentPosition(), false);
            setState(STATE_PAUSED);
        }
    }

    /**
     * Plays on: a prepared or paused source starts, a finished one starts over, and a source whose
     * player was let go is prepared again.
     */
    public void start() {
        if (mediaPlayer == null) {
            if (source != null) {
                prepare();
            }
            return;
        }
        if (state == STATE_COMPLETED) {
            mediaPlayer.seekTo(0);
        }
        if (state == STATE_COMPLETED || state == STATE_PREPARED || state == STATE_PAUSED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    public void resume() {
        if (mediaPlayer != null && state == STATE_PAUSED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    /** The end of the video: the layer over it shows the end, and the next play starts over. */
    public void onPlayEnd() {
        resumePosition = 0;
        handler.removeCallbacks(progressTask);
    }

    public void stop() {
        if (mediaPlayer != null) {
            if (state != STATE_COMPLETED && state != STATE_ERROR && state != STATE_PREPARING) {
                savePosition(mediaPlayer.getCurrentPosition(), false);
            }
            releasePlayer();
            setState(STATE_IDLE);
            notifyEvent(1041, null);
        }
    }

    public void release() {
        stop();
        source = null;
        listeners.clear();
    }

    public void setMute(boolean mute) {
        muted = mute;
        applyMute();
    }

    private void applyMute() {
        if (mediaPlayer != null) {
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        mediaPlayer.release();
        mediaPlayer = null;
    }

    private void savePosition(long position, boolean completed) {
        if (sourceProvider != null && source != null && source.getSourceId() != null) {
            sourceProvider.putLong(source.getSourceId(), false, position, completed);
        }
    }

    private void fail(PlayerException exception) {
        source.setHasError(true);
        setState(STATE_ERROR);
        for (PlayerEvents.Listener listener : new ArrayList<>(playerListeners)) {
            listener.onError(exception);
        }
    }

    private void setState(int newState) {
        state = newState;
        handler.removeCallbacks(progressTask);
        if (newState == STATE_PLAYING) {
            handler.post(progressTask);
        }
        for (PlayerControlComponent.PlayerEventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(newState);
        }
        for (PlayerEvents.Listener listener : new ArrayList<>(playerListeners)) {
            listener.onPlayerStateChanged(newState);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
