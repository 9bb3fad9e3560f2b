package funu;

import android.content.Context;
import android.view.ViewGroup;

import com.lenovo.anyshare.main.stats.bean.StatsRecord;
import com.talnero.siplayer.PlayerContainerView;
import com.talnero.siplayer.component.external.OrientationComp;
import com.talnero.siplayer.player.base.PlayerEvents;
import com.talnero.siplayer.player.base.PlayerException;
import com.talnero.siplayer.source.VideoSource;

/**
 * The base of a page's video presenter: it owns one player (made by createPlayer), puts it into
 * the container of the item that is to play (the PlayerListener, which then hears the player's
 * states), and hands the player's progress and state to the page's callbacks. A video played to
 * its end moves on through playNext.
 */
public abstract class BaseVideoPresenter {
    protected final Context context;
    protected final PlayerCallbacks callbacks;
    protected final String pveKey;
    protected final String adId;

    /** The player has prepared the current source. */
    protected boolean isPrepared;
    /** The current source failed to play. */
    protected boolean isError;
    /** The user paused the video; resuming the page does not play it on. */
    protected boolean pausedManually;

    final PlaybackListener playerListener = new PresenterListener(this);
    final OrientationComp.Listener orientationListener = new RotateModeListener(this);

    private PlayerContainerView player;
    private PlayerListener itemListener;

    public BaseVideoPresenter(Context context, PlayerCallbacks callbacks, String pveKey, String adId) {
        this.context = context;
        this.callbacks = callbacks;
        this.pveKey = pveKey;
        this.adId = adId;
    }

    protected abstract PlayerContainerView createPlayer(Context context);

    protected abstract void onPlayerInit();

    /** The video played to its end, or the UI asked for the next one. */
    public abstract void playNext();

    /** The player, made on first use with the presenter's listener bound to it. */
    public PlayerContainerView getPlayer() {
        if (player == null) {
            player = createPlayer(context);
            getPlayerEvents().addListener(playerListener);
            bindListeners(playerListener);
            onPlayerInit();
        }
        return player;
    }

    public PlayerEvents getPlayerEvents() {
        return player;
    }

    /** Binds the listener to the player's UI controller; subclasses add its components. */
    protected void bindListeners(PlaybackListener listener) {
    }

    public boolean isPausedManually() {
        return pausedManually;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public boolean isError() {
        return isError;
    }

    /** The item that plays now, or null. */
    public PlayerListener getItemListener() {
        return itemListener;
    }

    /**
     * Puts the player into the item's container and plays the source there; false when the item
     * has no place for it.
     */
    public boolean onSourceReady(String type, VideoSource source, PlayerListener listener, String portal) {
        PlayerContainerView view = getPlayer();
        if (source == null || listener == null || !listener.insertVideoView(view)) {
            return false;
        }
        itemListener = listener;
        isPrepared = false;
        isError = false;
        pausedManually = false;
        view.setPortal(portal);
        view.play(source);
        return true;
    }

    public void setRotateMode(OrientationComp.RotateMode mode) {
        PlayerUiController controller = getPlayer().getPlayerUIController();
        if (controller != null) {
            controller.setRotateMode(mode);
        }
    }

    public void seekTo(long position, String action) {
        getPlayer().seekTo(position);
    }

    protected void resumePlayback() {
        if (player != null) {
            player.setInBackground(false);
        }
    }

    protected void pausePlayer() {
        if (player != null) {
            player.pause();
        }
    }

    protected void stopPlayback() {
        if (player != null) {
            player.stop();
        }
    }

    /** Stops the player and takes it out of the item's container. */
    protected void resetPlayer() {
        if (player == null) {
            return;
        }
        player.stop();
        if (player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        itemListener = null;
        isPrepared = false;
        isError = false;
        pausedManually = false;
    }

    protected void releasePlayer() {
        resetPlayer();
        if (player != null) {
            player.release();
        }
    }

    /** A play's record: how much of the video was played. */
    public void onStatsUpdate(StatsRecord playStats) {
    }

    /** Progress of the playing video, for what the subclass shows with it. */
    protected void reportProgress(long position, long duration) {
    }

    void onPlayerStateChanged(int state) {
        PlayerListener item = itemListener;
        switch (state) {
            case 2:
                if (item != null) {
                    item.notifyPlayerBuffering();
                }
                break;
            case 4:
                isPrepared = true;
                break;
            case 40:
                isPrepared = true;
                if (item != null) {
                    item.notifyPlayerPlaying();
                }
                break;
            case 50:
                if (item != null) {
                    item.notifyPlayerPaused();
                }
                break;
            case 70:
                if (item != null) {
                    item.notifyPlayerComplete();
                }
                break;
            case 0:
                if (item != null) {
                    item.notifyPlayerStopped();
                }
                break;
            default:
                break;
        }
        if (callbacks != null) {
            callbacks.onPlayerStateChanged(state);
        }
        if (state == 70) {
            playNext();
        }
    }

    void onProgress(long position, long duration) {
        if (itemListener != null) {
            itemListener.notifyPlayerProgress(position, player.getBufferedPosition(), duration);
        }
        if (callbacks != null) {
            callbacks.onProgressUpdate(position, duration);
        }
    }

    void onError(PlayerException exception) {
        isError = true;
        if (itemListener != null) {
            itemListener.notifyPlayerError(exception);
        }
    }

    /** The presenter's ears on its player and on the player's UI controller. */
    private static final class PresenterListener extends EmptyPlayerListener implements PlaybackListener {
        private final BaseVideoPresenter presenter;

        PresenterListener(BaseVideoPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
            presenter.onPlayerStateChanged(playerState);
        }

        @Override
        public void onProgressUpdate(long currentPosition, long duration) {
            presenter.onProgress(currentPosition, duration);
        }

        @Override
        public void onError(PlayerException exception) {
            presenter.onError(exception);
        }

        @Override
        public void onProgressChanged(long position, long duration) {
            presenter.reportProgress(position, duration);
        }

        @Override
        public void onPlayStateChanged(boolean playing, long position) {
            presenter.pausedManually = !playing;
        }

        @Override
        public void onRotateModeChanged(OrientationComp.RotateMode mode) {
        }

        @Override
        public void onUiStateChanged(int playerState) {
        }

        @Override
        public void onCountdown(long secondsLeft) {
        }
    }

    /** Logs the player's rotate mode: the page turns to full screen through its own button (21002). */
    private static final class RotateModeListener implements OrientationComp.Listener {
        private final BaseVideoPresenter presenter;

        RotateModeListener(BaseVideoPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onRotateModeChanged(OrientationComp.RotateMode mode) {
            Logger.d("BaseVideoPresenter", "rotate mode " + mode);
        }
    }
}
