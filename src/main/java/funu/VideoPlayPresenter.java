/*
 * Feed video presenter that keeps the card, item, holder and portal of the current play and drives
 * the player from getPlayer() through start, pause, resume, restart and error recovery. startPlay
 * stores that play when the feed is hidden or when the source is accepted. resumeCurrentPlay later
 * uses the player's state to choose between resuming it, preparing it again or starting it over.
 * The lifecycle hooks act only while isActive is set, and the base-class flags pausedManually and
 * isError block an automatic resume until restart, restartForError or resumeManually clears them.
 */
package funu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talnero.component.history.data.Module;
import com.talnero.core.Logger;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.SZItem;
import com.talnero.listplayer.PlayHistoryHelper;
import com.talnero.listplayer.VideoSourceHelper;
import com.talnero.siplayer.PlayerContainerView;
import com.talnero.siplayer.PlayerRequest;
import com.talnero.siplayer.SettingsStore;
import com.talnero.siplayer.component.external.OrientationComp;
import com.talnero.siplayer.source.SourceOptions;
import com.talnero.siplayer.source.VideoSource;
import com.talnero.minivideo.adapter.base.ItemHolder;
import com.lenovo.anyshare.main.stats.bean.StatsRecord;

import java.util.HashSet;

/**
 * 视频播放基类
 * 处理播放状态
 */
public class VideoPlayPresenter extends BaseVideoPresenter {
    protected String portal;

    protected SZCard card;

    protected SZItem item;

    protected ItemHolder adapter;

    /**
     * Gate checked by the destroy, pause and resume hooks and by both restart methods; while it is
     * false they do nothing.
     */
    protected boolean isActive = true;

    /**
     * Set by markResumePending and cleared by resumeIfPending, by release and by each startPlay
     * that stores a play.
     */
    protected boolean resumePending = false;

    SettingsStore sourceProvider = new PlayerHistoryCallback(this);
    /**
     * Distinct card ids passed to startPlay; the set's size becomes the source's option value.
     */
    HashSet<String> playedIds = new HashSet<>();
    /** The last thing the user did to the player (clicked_pause, clicked_restart, ...), for its stats. */
    String lastAction;
    /** What paused the player on the page's behalf (a menu, a dialog), until a resume clears it. */
    String pauseReason;
    boolean fullScreen;

    public VideoPlayPresenter(Context context, PlayerCallbacks callbacks, String pveKey, String adId) {
        super(context, callbacks, pveKey, adId);
        getPlayer().setSourceProvider(sourceProvider);
        getPlayer().setVideoConfigListener(new VideoPlayListener(this));
    }

    private void resumeCurrentPlay() {
        // Any Throwable from the steps below is caught and dropped, so callers never see a failed
        // resume.
        try {
            // With no stored play there is nothing to restart; a pending resume only gets
            // auto-rotation back.
            if (item == null || adapter == null) {
                if (resumePending) {
                    setRotateMode(OrientationComp.RotateMode.AUTO);
                }
                return;
            }
            Logger.d("VideoPlayPresenter", "==================================================>resumeCurrentPlay: isPrepared = " + isPrepared + ", isError = " + isError + ", state = " + getPlayer().getPlaybackState());
            // Order matters: a manual pause or an error takes precedence over any player state, so
            // a lifecycle resume does not undo either.
            if (isPausedManually()) {
                Logger.d("VideoPlayPresenter", "player paused manual");
            } else if (isError) {
                Logger.d("VideoPlayPresenter", "player Error");
            } else if (getPlayer().getPlaybackState() == 50) {
                getPlayer().resume();
                setRotateMode(OrientationComp.RotateMode.AUTO);
                Logger.d("VideoPlayPresenter", "player resume");
            } else if (getPlayer().getMedia() != null) {
                Logger.d("VideoPlayPresenter", "player prepare");
                getPlayer().getMedia().setPrepared(false);
                getPlayer().prepare();
            } else {
                Logger.d("VideoPlayPresenter", "player restart");
                startPlay(card, item, adapter, portal);
            }
        } catch (Throwable e) {

        }
    }

    private boolean hasNextVideo() {
        // True only when the player, its UI controller and the callbacks are all present, next is
        // enabled on the controller and the current video is not the feed's last.
        return getPlayer() != null
                && getPlayer().getPlayerUIController() != null
                && callbacks != null
                && getPlayer().getPlayerUIController().isNextEnabled()
                && !callbacks.isLastVideo();
    }

    private String recordPlayed(String id) {
        // Duplicates do not grow the set: ids A, B, A return "1", "2", "2".
        playedIds.add(id);
        return String.valueOf(playedIds.size());
    }

    public void markResumePending() {
        this.resumePending = true;
    }

    public void resumeIfPending() {
        if (!resumePending) {
            return;
        }
        // The flag is cleared only after resumeCurrentPlay runs, so that call still sees it set
        // and restores auto-rotation even when no play is stored.
        setRotateMode(OrientationComp.RotateMode.AUTO);
        resumeCurrentPlay();
        resumePending = false;
    }

    public void release() {
        resetPlayer();
        portal = null;
        adapter = null;
        card = null;
        item = null;
        resumePending = false;
    }

    public boolean startPlay(SZCard newCard, SZItem item, ItemHolder adapter, String portal) {
        // Returns true only when the feed is visible and onSourceReady accepts the source; newCard
        // must be non-null because its id is read below.
        if (item == null || adapter == null) {
            return false;
        }
        if ("enter".equals(portal)) {//进入视频播放页的特殊处理
            EventBus.getInstance().postData("video_player_remove", null);
        }
        SourceOptions.Builder builder = new SourceOptions.Builder();
        builder.setLabel(portal);
        builder.setEnabled(false);
        // The card is counted before any check, so a play that fails below still adds its id.
        builder.setValue(recordPlayed(newCard.getId()));
        VideoSource source = createSource(item, builder.build());
        if (source == null) {
            callbacks.statsStartPlayResult(item.getId(), "source is null", portal);
            return false;
        }

        PlayerCallbacks callbacks = this.callbacks;
        // Hidden feed: playback stops but the play is stored, so a later resume through
        // resumeCurrentPlay can start it.
        if (callbacks == null || !callbacks.isFeedVisible()) {
            if (this.callbacks != null) {
                this.callbacks.statsStartPlayResult(item.getId(), "fragment is not visible", portal);
            }
            stopPlayback();
            this.portal = portal;
            this.adapter = adapter;
            this.card = newCard;
            this.item = item;
            resumePending = false;
        } else {
            // History is written before the source is handed over, and only for a URL that
            // UrlChecker accepts.
            if (UrlChecker.isValid(item.getVideoUrl())) {
                recordHistory(item);
            }
            if (onSourceReady(item.getId(), source, adapter, portal)) {
                this.portal = portal;
                this.adapter = adapter;
                this.card = newCard;
                this.item = item;
                resumePending = false;
                return true;
            } else {
                // A rejected source leaves the previously stored play in place.
                return false;
            }
        }
        // The hidden-feed path ends here: the play is stored but not started.
        return false;
    }


    public void setCurrentItem(SZItem item) {
        this.item = item;
    }

    @Override
    public void playNext() {
        if (callbacks != null) {
            callbacks.scrollNext();
        }
    }

    @Override
    protected void resumePlayback() {
        // The base class resumes first, then the stored play is resumed or rebuilt.
        super.resumePlayback();
        resumeCurrentPlay();
    }

    public void rewind() {
        long cur = getPlayer().getCurrentPosition();
        long total = getPlayer().getDuration();
        // At or past the end nothing is done; within the first 10000 the position goes to 0, so
        // 8000 becomes 0 and 25000 becomes 15000.
        if (cur >= total) {
            return;
        }
        if (cur <= 10000L) {
            cur = 0L;
        } else {
            cur -= 10000L;
        }
        seekTo(cur, "double_click_rewind");
    }

    public void fastForward() {
        long cur = getPlayer().getCurrentPosition();
        long total = getPlayer().getDuration();
        if (cur >= total) {
            return;
        }
        // Near the end the position lands 1000 before total instead of past it: with total 60000,
        // cur 55000 gives 59000, while cur 20000 gives 30000.
        if (total - cur <= 10000L) {
            cur = total - 1000L;
        } else {
            cur += 10000L;
        }
        // A total under 1000, such as 500 with cur 0, gives -500, which is clamped to 0.
        if (cur < 0L) {
            cur = 0L;
        }
        seekTo(cur, "double_click_forward");
    }

    public SZCard getCard() {
        return card;
    }

    public SZItem getItem() {
        return item;
    }

    public boolean isEnterPortal() {
        return "enter".equals(portal);
    }

    public void onPresenterDestroy() {
        Logger.d("VideoPlayPresenter", "==================================================>onDestroy: isActive = " + isActive);
        // The destroy, pause and resume hooks all use this gate; onPresenterStop does not, and it
        // marks any player as in background.
        if (!isActive) {
            return;
        }
        releasePlayer();
    }

    public void onPresenterPause() {
        Logger.d("VideoPlayPresenter", "==================================================>onPause: isActive = " + isActive);
        if (!isActive) {
            return;
        }
        pausePlayer();
    }

    public void onPresenterResume() {
        Logger.d("VideoPlayPresenter", "==================================================>onResume: isActive = " + isActive);
        if (!isActive) {
            return;
        }
        resumePlayback();
    }

    public void onPresenterStop() {
        if (getPlayer() != null)
            getPlayer().setInBackground(true);
        Logger.d("VideoPlayPresenter", "==================================================>onStop: isActive = " + isActive);
    }

    public void pauseManually() {
        Logger.d("VideoPlayPresenter", "==================================================>pauseVideoPlayerManual");
        if (getPlayer() == null) {
            return;
        }
        int state = getPlayer().getPlaybackState();
        // Only state 40 counts as a manual pause; in any other state the flag is left unchanged
        // and nothing is paused.
        if (state == 40) {
            pausedManually = true;
            getPlayer().pause();
        }
    }

    public void recordAction(String action) {
        lastAction = action;
    }

    /** Pauses the player for reason; a manual pause also outlasts the page's resume. */
    public void pauseBy(String reason, boolean manual) {
        // The reason is stored before pausing and is cleared only by resumeManually.
        pauseReason = reason;
        if (manual) {
            pauseManually();
        } else {
            pausePlayer();
        }
    }

    /** Moves the player into container (a holder's video frame); mode is the page's command for it. */
    public void attachView(View container, int mode) {
        if (!(container instanceof ViewGroup) || getPlayer() == null || getPlayer().getParent() == container) {
            return;
        }
        // An Android view can have only one parent, so the player is removed from its old parent
        // before addView, which would otherwise throw.
        if (getPlayer().getParent() instanceof ViewGroup) {
            ((ViewGroup) getPlayer().getParent()).removeView(getPlayer());
        }
        ((ViewGroup) container).addView(getPlayer());
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Takes the page's full-screen state, as the page is shown again. */
    public void syncFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void restart() {
        Logger.d("VideoPlayPresenter", "==================================================>restart: isActive = " + isActive);
        if (getPlayer() == null || item == null || adapter == null) {
            return;
        }
        // Both flags are cleared before the active and visibility checks, so they stay cleared
        // even when nothing restarts.
        pausedManually = false;
        isError = false;
        if (!isActive) {
            return;
        }
        if (!callbacks.isFeedVisible()) {
            Logger.d("VideoPlayPresenter", "current feed not visible");
            return;
        }
        // Existing media restarts in place; without media, the item is reset to position 0 and
        // started again through startPlay.
        if (getPlayer().getMedia() != null) {
            getPlayer().restart();
        } else {
            Logger.d("VideoPlayPresenter", "player restart");
            item.setStartPosition(0L);
            startPlay(card, item, adapter, portal);
        }
    }

    public void resumeManually() {
        Logger.d("VideoPlayPresenter", "==================================================>resumeVideoPlayerManual");
        if (getPlayer() == null) {
            return;
        }
        pausedManually = false;
        pauseReason = null;
        // State 50 starts the player directly; state 0 goes through resumePlayback and so reaches
        // the stored play; any other state only gets the flags cleared.
        if (getPlayer().getPlaybackState() == 50) {
            getPlayer().start();
            setRotateMode(OrientationComp.RotateMode.AUTO);
            Logger.d("VideoPlayPresenter", "player resume");
        } else if (getPlayer().getPlaybackState() == 0) {
            resumePlayback();
        }
    }

    public void stopVideo() {
        if (getPlayer() != null) {
            getPlayer().stop();
        }
    }

    public void restartForError(boolean needPrepare) {
        Logger.d("VideoPlayPresenter", "==================================================>restartPlayForError: isActive = " + isActive);
        if (getPlayer() == null || item == null || adapter == null) {
            return;
        }
        pausedManually = false;
        isError = false;
        if (!isActive) {
            return;
        }
        if (!callbacks.isFeedVisible()) {
            Logger.d("VideoPlayPresenter", "current feed not visible");
            return;
        }
        // Unlike restart, existing media is marked unprepared and prepared again rather than
        // restarted.
        if (getPlayer().getMedia() != null) {
            Logger.d("VideoPlayPresenter", "player prepare : " + needPrepare);
            getPlayer().getMedia().setPrepared(false);
            getPlayer().prepare();
        } else {
            Logger.d("VideoPlayPresenter", "player restart");
            startPlay(card, item, adapter, portal);
        }
    }

    protected void recordHistory(SZItem item) {
        if (item == null) {
            return;
        }
        com.talnero.core.lang.ExtraProperties extras = item.getExtras();
        // An item without extras gets no history entry, and neither does one whose hide_history is
        // true.
        if (extras != null && !extras.getBoolean("hide_history", false)) {
            PlayHistoryHelper.addHistory(Module.Content, item);
        }
    }

    @Override
    public void onStatsUpdate(StatsRecord playStats) {
        super.onStatsUpdate(playStats);
        // The share session is reset and given the size from these stats only while an item is
        // stored.
        if (item != null) {
            ShareSession.reset();
            ShareSession.add(playStats.getSize());
        }
    }

    @Override
    public boolean onSourceReady(String type, VideoSource src, PlayerListener listener, String portal) {
        boolean ready = super.onSourceReady(type, src, listener, portal);
        if (ready && callbacks != null) {
            getPlayer().setPveCur(callbacks.getPlayerPVECur(false));
        }
        return ready;
    }

    protected VideoSource createSource(SZItem item, SourceOptions options) {
        return VideoSourceHelper.createSource(item, 50, options);
    }

    @Override
    protected PlayerContainerView createPlayer(Context context) {
        PlayerContainerView player = new PlayerContainerView(context);
        // Each player gets render type 0 and a feed UI controller, which bindListeners wires up
        // later.
        player.setDefaultRenderType(0);
        player.setPlayerUIController(new FeedPlayerUiController(context));
        return player;
    }

    @Override
    protected void bindListeners(PlaybackListener listener) {
        super.bindListeners(listener);

        PlayerUiController controller = getPlayer().getPlayerUIController();
        if (controller != null) {
            // The single listener is cast to each component's listener type, so it must implement
            // all five or a ClassCastException is thrown; the base orientationListener is
            // registered before it.
            controller.addProgressListener((com.talnero.siplayer.component.external.ProgressComp.Listener) listener);
            controller.addControlListener((com.talnero.siplayer.component.external.ControlComp.Listener) listener);
            controller.addOrientationListener(orientationListener);
            controller.addOrientationListener((OrientationComp.Listener) listener);
            controller.addStateListener((com.talnero.siplayer.component.external.StateComp.Listener) listener);
            controller.addPlayNextListener((com.talnero.siplayer.component.external.PlayNextComp.Listener) listener);
        }
        if (controller instanceof FeedPlayerUiController) {
            ((FeedPlayerUiController) controller).setActionListener(new PlaybackBridge(this, listener));
        }
    }

    @Override
    protected void onPlayerInit() {
    }

    @Override
    protected void reportProgress(long cur, long total) {
        // Skipped unless hasNextVideo holds, which also ensures that the UI controller used below
        // exists.
        if (!hasNextVideo()) {
            return;
        }
        // Converts the time left to whole seconds for the play-next component: cur 30000 and total
        // 90500 give 60500, then 60.
        total -= cur;
        total /= 1000L;
        PlayerRequest request = getPlayer().getPlayerUIController().getComponent(com.talnero.siplayer.component.external.PlayNextComp.class);
        request.setType(3);
        request.setData(total);
        request.submit();
    }
}
