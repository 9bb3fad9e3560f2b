/*
 * Stand-in for the IJK player's IjkMediaPlayer (tv.danmaku.ijk.media.player), whose native
 * libraries no registry serves. It plays through the platform's MediaPlayer: the IJK options are
 * kept (only start-on-prepared is followed), an "ijkio:cache:ffio:" url plays its source directly,
 * and once prepared it tells the end of the first buffering as IJK does.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    private static final String CACHE_PREFIX = "ijkio:cache:ffio:";

    private static boolean libraryLoaded;
    private static int logLevel;

    private final MediaPlayer player = new MediaPlayer();
    private final Map<String, Object> options = new HashMap<>();
    private int bufferedPercent;
    private OnInfoListener infoListener;
    private LiveStreamStatsCallback liveStreamStatsCallback;
    private String itemInfo;

    /** Hears a live stream's cache and its SEI messages. */
    public interface LiveStreamStatsCallback {
        void updateLiveStreamStats(int videoCachedDuration, int audioCachedDuration, Object byteDuration);

        void onSeiInfoDecoded(int id, Object msg);
    }

    /** Loads the player's native library on its own, ahead of the first player; once. */
    public static synchronized void init_Library_lonely() {
        if (!libraryLoaded) {
            libraryLoaded = true;
            Log.i("IJKMEDIA", "native library: stand-in, nothing to load");
        }
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public IjkMediaPlayer() {
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public void setLiveStreamStatsCallback(LiveStreamStatsCallback callback) {
        liveStreamStatsCallback = callback;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path.startsWith(CACHE_PREFIX) ? path.substring(CACHE_PREFIX.length()) : path);
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        player.setDataSource(context, uri, headers);
    }

    public void setDataSource(IMediaDataSource source) {
        player.setDataSource(new MediaDataSource() {
            @Override
            public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
                return source.readAt(position, buffer, offset, size);
            }

            @Override
            public long getSize() throws IOException {
                return source.getSize();
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        });
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        player.setOnPreparedListener(mp -> {
            listener.onPrepared(this);
            if (Long.valueOf(0L).equals(options.get(OPT_CATEGORY_PLAYER + ":start-on-prepared"))) {
                if (infoListener != null) {
                    infoListener.onInfo(this, MEDIA_INFO_BUFFERING_END, 0);
                }
            } else {
                player.start();
            }
        });
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        player.setOnCompletionListener(mp -> listener.onCompletion(this));
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener((mp, percent) -> {
            bufferedPercent = percent;
            listener.onBufferingUpdate(this, percent);
        });
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(mp -> listener.onSeekComplete(this));
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        player.setOnVideoSizeChangedListener((mp, width, height) -> listener.onVideoSizeChanged(this, width, height, 0, 1f));
    }

    public void setOnErrorListener(OnErrorListener listener) {
        player.setOnErrorListener((mp, what, extra) -> listener.onError(this, what, extra));
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
        player.setOnInfoListener((mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    public void setOnTimedTextListener(OnTimedTextListener listener) {
        player.setOnTimedTextListener((mp, text) -> listener.onTimedText(this, text == null ? null : new IjkTimedText(text.getText())));
    }

    /** The platform player switches no quality by itself: the listener is never told. */
    public void setOnVideoQualityChangedListener(OnVideoQualityChangedListener listener) {
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    /** Pauses; a player that does not play stays as it is. */
    public void pause() {
        try {
            player.pause();
        } catch (IllegalStateException e) {
            Log.w("IJKMEDIA", "pause: " + e);
        }
    }

    /** Stops; a player that has nothing to stop stays as it is. */
    public void stop() {
        try {
            player.stop();
        } catch (IllegalStateException e) {
            Log.w("IJKMEDIA", "stop: " + e);
        }
    }

    public void reset() {
        player.reset();
        bufferedPercent = 0;
    }

    public void release() {
        player.release();
    }

    public void seekTo(long position) {
        player.seekTo((int) position);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    /** The position that the buffer reaches, from the buffered percent of the duration. */
    public long getBufferingPosition() {
        return getDuration() * bufferedPercent / 100;
    }

    /** How the playback ended: its position and duration (ms). */
    public String getEndingInfo() {
        return "position=" + getCurrentPosition() + ",duration=" + getDuration();
    }

    public IjkTrackInfo[] getTrackInfo() {
        MediaPlayer.TrackInfo[] tracks = player.getTrackInfo();
        IjkTrackInfo[] infos = new IjkTrackInfo[tracks.length];
        for (int i = 0; i < tracks.length; i++) {
            infos[i] = new IjkTrackInfo(tracks[i]);
        }
        return infos;
    }

    public int getSelectedTrack(int trackType) {
        return player.getSelectedTrack(trackType);
    }
}
