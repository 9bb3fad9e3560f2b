package funu;

import android.os.Handler;
import android.os.Looper;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.player.ProgressListener;
import com.talnero.ads.utils.AdListCleaner;

/**
 * The host of one ad player: it holds the player's listeners and delivers each player event to
 * them on the main thread, read when the event runs.
 */
public class AdHost {

    public interface ResultCallback {
        void onResult(String requestId);
    }

    public interface Listener {
        void notifyIndex(int index);

        void notifyDone();
    }

    public interface PlayerView {
        void stopPlay();
    }

    public interface StatusListener {
        void onStatusChanged(int status);
    }

    public interface StatusReporter {
        void report(int status);
    }

    public interface ErrorListener {
        void onError(String message, Throwable throwable);
    }

    public interface SeekCompleteListener {
        void onSeekCompleted();
    }

    public static class Request {
        public final String id;

        public Request(String id) {
            this.id = id;
        }
    }

    private static final String TAG = "AD.AdHost";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    final Request request;
    ResultCallback callback;
    Listener listener;
    PlayerView playerView;
    StatusListener statusListener;
    StatusReporter statusReporter;
    ErrorListener errorListener;
    SeekCompleteListener seekCompleteListener;

    public AdHost(Request request) {
        this.request = request;
    }

    public static String getTag() {
        return TAG;
    }

    /** Preloads the ads of a placement (a layer id) into the layer manager's cache for the player. */
    public void preload(String placement, ProgressListener player) {
        AdLayerManager.preload(AdListCleaner.createAdInfo(placement), false, null);
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPlayerView(PlayerView playerView) {
        this.playerView = playerView;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setStatusReporter(StatusReporter statusReporter) {
        this.statusReporter = statusReporter;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setSeekCompleteListener(SeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    public void onResult() {
        mainHandler.post(new CallbackRunnable3(this));
    }

    public void onIndex(int index) {
        mainHandler.post(new CallbackRunnable4(this, index));
    }

    public void onDone() {
        mainHandler.post(new CallbackRunnable2(this));
    }

    public void onStop() {
        mainHandler.post(new StopBannerTask(this));
    }

    public void onError(String message, Throwable throwable) {
        mainHandler.post(new ErrorDispatchTask(this, message, throwable));
    }

    public void onSeekComplete() {
        mainHandler.post(new SeekCompleteRunnable(this));
    }
}
