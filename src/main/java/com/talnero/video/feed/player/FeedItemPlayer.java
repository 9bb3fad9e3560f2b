/*
 * Drives one shared player for the items of a feed list. startItemVideoAtPos binds a card, item
 * and PlayerItem, builds a source and plays it on that item's anchor view. It also records history
 * and stores the item's adapter position in currentPosition, which is -1 when nothing is bound.
 * Pausing and stopping move currentPosition into savedPosition. A later resume(true) reads
 * savedPosition and pausedInBackground to restore playback, resume it or do nothing, then clears
 * both. FeedItemPlayerEventListener passes state and progress events to the FeedItemListener and
 * the bound PlayerItem, and hands progress to statsReporter.
 */
package com.talnero.video.feed.player;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.base.fragment.BaseFragment;
import com.talnero.component.history.data.Module;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.ExtraProperties;
import com.talnero.core.net.NetUtils;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.listplayer.PlayHistoryHelper;
import com.talnero.listplayer.PlayerItem;
import com.talnero.listplayer.VideoSourceHelper;
import com.talnero.siplayer.SinglePlayerVideoView;
import com.talnero.siplayer.VideoPlayerView;
import com.talnero.siplayer.component.external.PlayerControlComponent;
import com.talnero.siplayer.source.SourceOptions;
import com.talnero.siplayer.source.VideoSource;

import funu.PlayerStateComponent;
import funu.RelateVideoLoadHelper;
import funu.ToastUtil;

import video.watchit.R;

public class FeedItemPlayer extends BaseFeedPlayer {
    /**
     * May stay null; every use checks it first, and while it is null no related-video loads are
     * requested.
     */
    FeedItemListener listener;
    protected SZItem item;
    protected SZContentCard card;
    private String portal;
    private String pveCur;
    private PlayerItem listPlayer;
    /**
     * Adapter position bound to the player, or -1 for none. startItemVideoAtPos sets it only after
     * playback has started; savePosition and resetPositions set it back to -1.
     */
    private int currentPosition = -1;
    /**
     * Position kept across a pause or stop so resume(true) can pick it up again; -1 means nothing
     * is saved, and resume clears it after using it.
     */
    private int savedPosition = -1;
    private RelateVideoLoadHelper statsReporter;
    // Static so the tip is shown at most once per process
    private static boolean hasShownNetTip = false;

    public interface StartCallback {
        void onResult(boolean success);
    }

    public FeedItemPlayer(RecyclerView recyclerView, FrameLayout playerContainer,
                          BaseFragment fragment, String feedId,
                          String portal, String pveCur,
                          boolean autoPauseAll, boolean initMuteMode) {
        super(recyclerView, playerContainer, fragment, feedId, autoPauseAll, initMuteMode);

        // Built from the constructor argument, so it gets the portal even though this.portal is
        // only assigned below.
        statsReporter = new RelateVideoLoadHelper(fragment.getRequestManager(), portal);

        this.portal = portal;
        this.pveCur = pveCur;

        // Portal and pveCur reach the view only when one exists; otherwise they are kept in the
        // fields alone.
        if (getPlayerView() != null) {
            getPlayerView().setPortal(this.portal);
            getPlayerView().setPveCur(this.pveCur);
        }
    }

    /**
     * The toast shows only when the second value of getNetworkStatus is false, and the flag is set
     * only then, so calls made while that value is true leave the tip available.
     */
    private void showNetworkTip() {
        if (hasShownNetTip)
            return;

        if (!NetUtils.getNetworkStatus(AppContext.getContext()).second) {
            hasShownNetTip = true;
            ToastUtil.show(R.string.vr, 0);
        }
    }

    /**
     * Moves an active position into savedPosition and marks none active, e.g. currentPosition 3
     * becomes savedPosition 3 and currentPosition -1. A second call finds -1 and does nothing, so
     * savedPosition 3 survives.
     */
    private void savePosition() {
        if (currentPosition >= 0) {
            savedPosition = currentPosition;
            currentPosition = -1;
        }
    }

    @Override
    protected void resetPlayer() {
        // Positions are cleared before the base reset, so no saved position carries into a later
        // resume.
        resetPositions();
        super.resetPlayer();
    }

    @Override
    public void release() {
        super.release();
        // Related-video loads still running are dropped after the base release.
        statsReporter.cancelLoad();
    }

    @Override
    protected boolean pauseItemVideo() {
        // Returns true only when the state is one of the listed values. For 40 or 2 the view is
        // paused. For 70, -10, 60 or 50 it is not paused and only pausedInBackground is set. Any
        // other state, or a missing view, returns false and leaves both positions untouched.
        boolean needBackgroundPlay = false;
        if (getPlayerView() != null) {
            // The control component receives event 14 and a refresh before the state is read,
            // whatever that state turns out to be.
            PlayerControlComponent component = getPlayerController().getComponent(PlayerControlComponent.class);
            component.handleEvent(14);
            component.refresh();

            int state = getPlayerView().getPlaybackState();
            Logger.debug(TAG, "Base==============================>pauseItemVideo: state = " + state);
            if (state == 40 || state == 2) {
                Logger.debug(TAG, "Base...pauseItemVideo_0");
                getPlayerView().pause();
                savePosition();
                needBackgroundPlay = true;

            } else if (state == 70
                    || state == -10

                    || state == 60
                    || state == 50) {
                // No pause call here; resume sees this flag first and takes the restorePlay path
                // instead of calling resume on the view.
                pausedInBackground = true;
                needBackgroundPlay = true;
                savePosition();
                Logger.debug(TAG, "Base...pauseItemVideo_1");
            }
        }

        return needBackgroundPlay;
    }

    @Override
    protected void autoPlay() {
        if (getPlayerView() == null) {
            return;
        }

        super.autoPlay();
    }

    @Override
    public void stopItemVideo() {
        // Cleared before stopping, so a later resume cannot take the restorePlay path for a
        // stopped video.
        pausedInBackground = false;
        super.stopItemVideo();

        // Runs after the base stop so the stopped item's position is still remembered for
        // resume(true).
        savePosition();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public SZItem getItem() {
        return item;
    }

    public PlayerItem getListPlayer() {
        return listPlayer;
    }

    protected void resetPositions() {
        savedPosition = -1;
        currentPosition = -1;
    }

    @Override
    protected void onRecycle() {
        super.onRecycle();
        // Recycling also stops the video, which moves any active position into savedPosition.
        stopItemVideo();
    }

    public void setListener(FeedItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected VideoPlayerView createPlayerView(Context context) {
        return new SinglePlayerVideoView(context);
    }

    @Override
    protected void setupPlayerView(VideoPlayerView playerView) {
        getPlayerView().setSourceProvider(new PlaybackHistoryCallback(this));
    }

    @Override
    public void resume(boolean autoPlay) {
        super.resume(autoPlay);

        Logger.debug(TAG, "Resume..................................restart = " + autoPlay + ", mSavedVideoPlayPos = " + savedPosition);
        // With autoPlay and a saved position, one of three paths runs. If pausedInBackground is
        // set, restorePlay is called. Otherwise, in state 50 the view resumes. Otherwise nothing
        // restarts and the item stays inactive. In every one of these, savedPosition then returns
        // to -1.
        if (autoPlay) {
            if (savedPosition >= 0) {
                if (getPlayerView() != null) {
                    if (pausedInBackground) {
                        Logger.debug(TAG, "Resume............keep");
                        // Restoring currentPosition makes this item active again, so progress can
                        // reach statsReporter and a later pause can save it.
                        currentPosition = savedPosition;
                        getPlayerView().restorePlay();

                    } else if (getPlayerView().getPlaybackState() == 50) {
                        getPlayerView().resume();
                        currentPosition = savedPosition;
                        Logger.debug(TAG, "Resume............paused");

                    } else {
                        Logger.debug(TAG, "Resume............nothing");
                    }
                }
                savedPosition = -1;

            } else {
                // With nothing saved, whatever plays is stopped. If a position was active,
                // stopItemVideo saves it, so savedPosition can be set when this returns.
                stopItemVideo();
            }
        }
        // Cleared even when autoPlay is false, so any resume forgets an earlier background pause.
        pausedInBackground = false;
    }

    @Override
    protected PlayerStateComponent createStateComponent(Context context) {
        PlayerStateContainer view = new PlayerStateContainer(context);
        view.setStateCompCallback(new PlayerUiCallbackAdapter(this));
        return view;
    }

    @Override
    protected void addPlayerListener(BaseFeedPlayer.BasePlayerListener listener) {
        super.addPlayerListener(listener);
        // The same listener is cast to PlayerControlComponent.PlayerEventListener, so any listener
        // passed here while a controller exists must implement it or a ClassCastException is
        // thrown.
        if (getPlayerController() != null) {
            getPlayerController().addEventListener((PlayerControlComponent.PlayerEventListener) listener);
        }
    }

    /**
     * The callback receives the same boolean that is returned. On success it is told true before
     * the fields are bound and playback starts.
     */
    public boolean startItemVideoAtPos(int position, SZContentCard card, SZItem newItem,
                                       PlayerItem listPlayer, final SourceOptions sourceOptions,
                                       StartCallback callback) {
        // Identity checks: the same SZItem instance at the same position is refused, e.g. item X
        // at 5 twice. Item X at position 6 is accepted and restarts it.
        if ((currentPosition == position && newItem == item)
                || card == null
                || newItem == null
                || listPlayer == null
                || getPlayerView() == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return false;
        }

        // Create player source
        final VideoSource source = VideoSourceHelper.createSource(newItem, 1, sourceOptions);
        // A null source fails the start without touching the current card, item, PlayerItem or
        // position.
        if (source == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return false;
        }

        Logger.debug(TAG, "startItemVideoAtPos: position = " + position);
        // When checkPlayable returns false, the previously bound card, item, PlayerItem and
        // currentPosition stay as they were.
        boolean ok = checkPlayable(listPlayer.getVideoAnchorView(), source);
        if (ok) {
            if (callback != null) {
                callback.onResult(true);
            }

            this.card = card;
            this.item = newItem;

            this.listPlayer = listPlayer;

            // Start SIPlayer at the item
            playVideo(listPlayer.getVideoAnchorView(), source);

            recordHistory(newItem);

            // Set only after playVideo and recordHistory; the PlayerItem is told about the start
            // last.
            currentPosition = position;

            this.listPlayer.onPlayStarted();

            return true;

        }

        if (callback != null) {
            callback.onResult(false);
        }
        return false;
    }

    public boolean isPlayingItem(SZItem item) {
        // True only for the same SZItem instance while the view reports state 70.
        return this.item != null && getPlayerView() != null && this.item == item && getPlayerView().getPlaybackState() == 70;
    }

    @Override
    protected FeedItemPlayerEventListener createPlayerListener() {
        return new FeedItemPlayerEventListener();
    }

    /**
     * Skips null items, OFFLINE and BUILT_IN sources, items with no extras and items whose extras
     * set hide_history; the rest go to the Content history module.
     */
    protected void recordHistory(SZItem item) {
        if (item != null && item.getLoadSource() != LoadSource.OFFLINE && item.getLoadSource() != LoadSource.BUILT_IN) {
            ExtraProperties loadInfo = item.getExtras();
            if (loadInfo != null && !loadInfo.getBoolean("hide_history", false)) {
                PlayHistoryHelper.addHistory(Module.Content, item);
            }
        }
    }

    private void reportProgress(long position, long duration) {
        // Near the item's end its related videos load, only while a list item is bound and a
        // position is active.
        if (this.listPlayer != null && currentPosition >= 0) {
            statsReporter.maybeLoadRelate(position, duration, this.card, this.item);
        }
    }

    /**
     * Player Listener
     */
    protected class FeedItemPlayerEventListener extends BaseFeedPlayer.BasePlayerListener {
        /**
         * Each state goes to the base listener, the FeedItemListener and the bound PlayerItem in
         * that order. State 4 then tells the view the play ended, and state 40 may show the
         * network tip.
         */
        @Override
        public void onPlayerStateChanged(int state) {
            super.onPlayerStateChanged(state);

            if (listener != null) {
                listener.onPlayerStateChanged(state);
            }

            if (listPlayer != null) {
                listPlayer.onVideoPlayerStateChanged(state);
            }

            switch (state) {
                case 4:
                    if (getPlayerView() != null) {
                        getPlayerView().onPlayEnd();
                    }
                    break;
                case 40:
                    showNetworkTip();
                    break;
            }
        }

        @Override
        public void onProgressUpdate(long position, long duration) {
            super.onProgressUpdate(position, duration);

            if (listPlayer != null) {
                listPlayer.onProgressUpdate(position, duration);
            }

            // Related videos load only while the listener exists and its page supports them; the
            // list item gets every update regardless.
            boolean enabled = FeedItemPlayer.this.listener != null && FeedItemPlayer.this.listener.isPlayEnabled();
            if (enabled) {
                reportProgress(position, duration);
            }
        }
    }
}
