package funu;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;

/**
 * An ad video's platform MediaPlayer: it prepares a video's address on a surface and tells its
 * listener on the main thread once the video is prepared.
 */
public class MediaPlayerWrapper {

    public interface Listener {
        void onPrepared();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Prepares the video in place of the one before; the listener hears when it is ready. */
    public void prepare(String url, Surface surface) throws IOException {
        release();
        mediaPlayer = open(url, surface, mp -> handler.post(new PreparedNotifier(this)));
        mediaPlayer.prepareAsync();
    }

    /** A new MediaPlayer for the video on the surface, not yet preparing. */
    static MediaPlayer open(String url, Surface surface, MediaPlayer.OnPreparedListener listener) throws IOException {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setSurface(surface);
            player.setDataSource(url);
            player.setOnPreparedListener(listener);
        } catch (IOException | RuntimeException e) {
            player.release();
            throw e;
        }
        return player;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
