/*
 * Decides when a RecyclerView feed auto-plays an item. Lifecycle calls (onPause, onResume,
 * setUserVisible) and EventBus settings or connectivity events decide whether playRunnable is
 * posted on the main thread. tryPlayHolder binds a holder and either hands it to the Callback at
 * once or waits through delayedPlayRunnable. canAutoPlay recomputes network permission at each
 * entry point. playingItem records what was last handed to the callback so the same item is not
 * restarted, and it is cleared whenever playback is cancelled. release() must be called to remove
 * the listeners and EventBus registrations.
 */
package funu;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;
import com.talnero.entity.item.SZItem;

public class ListAutoPlayHelper implements FeedFragmentView {

    private String logTag = "ListBase_";
    final Callback callback;

    public interface Callback {
        void onPlayInvoke(PlayableItem playableItem, String portal);

        boolean shouldInterceptAutoPlay();

        boolean isFragmentVisible();

        boolean isOverlayAnchorView(View view);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read as 0 for not started and 2 for playing, through hasStarted and isPlaying.
     */
    public int playState;
    PlayableItem currentHolder;
    public int currentPosition;
    /**
     * Cleared by bindHolder each time a holder is bound.
     */
    public boolean positionChanged;

    /**
     * Set by tryAutoPlay and reset to false by the next tryPlayHolder that reaches its same-item
     * check.
     */
    private boolean forcePlay = false;
    /**
     * Takes values from AutoPlaySettings at construction; after that, only
     * key_data_usage_config_changed events change it.
     */
    private final PlayConfig config = new PlayConfig();
    /**
     * Cached result of the last canAutoPlay; isPlayable reads it without checking the network
     * again.
     */
    private boolean autoPlayAllowed = false;
    public boolean autoPlayEnabled;

    public final RecyclerView.OnScrollListener scrollListener = new AutoScrollListener(this);
    private final Runnable playRunnable = new AutoSelectTask(this);
    private final Runnable delayedPlayRunnable = new AutoStartRunnable(this);
    public RecyclerView recyclerView;
    private boolean active = true;
    private boolean paused = false;
    public int scrollCount;
    long lastScrollTime;
    public SZItem playingItem;


    RecyclerView.OnChildAttachStateChangeListener attachListener = new ChildAttachListener(this);

    /**
     * Listeners and EventBus keys are registered at once; release() removes each of them, along
     * with video_player_change.
     */
    public ListAutoPlayHelper(RecyclerView recyclerView, Callback callback, String tag) {
        logTag += tag;
        this.recyclerView = recyclerView;
        this.callback = callback;
        this.recyclerView.addOnScrollListener(scrollListener);
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
        EventBus.getInstance().register("key_data_usage_config_changed", this);
        EventBus.getInstance().register("connectivity_change", this);
    }

    private static class PlayConfig {

        public boolean anyNetwork = AutoPlaySettings.getInstance().isAnyNetworkEnabled();
        public boolean wifiOnly = AutoPlaySettings.getInstance().isWifiEnabled();

        public boolean enabled = AutoPlaySettings.getInstance().isAutoPlayEnabled();
    }

    /**
     * With anyNetwork, either flag from checkNetwork is enough; otherwise wifiOnly must be on and
     * the second flag set.
     */
    private boolean canAutoPlay() {
        if (config.anyNetwork) {
            Pair<Boolean, Boolean> netType = NetUtils.checkNetwork(AppContext.get());
            autoPlayAllowed = netType.first || netType.second;
        } else {
            autoPlayAllowed = config.wifiOnly && NetUtils.checkNetwork(AppContext.get()).second;
        }

        return autoPlayAllowed;
    }

    final void schedulePlay() {
        // Removing before posting keeps at most one pending playRunnable, so a burst of triggers
        // becomes one selection pass.
        handler.removeCallbacks(playRunnable);
        handler.post(playRunnable);
    }
    final void cancelPlay() {
        handler.removeCallbacks(playRunnable);
    }


    final void cancelDelayedPlay() {
        handler.removeCallbacks(delayedPlayRunnable);
    }

    final boolean isPlayable() {
        return autoPlayAllowed && active && !paused;
    }


    private boolean isPlayBlocked() {
        Callback callback = this.callback;
        return callback != null && callback.shouldInterceptAutoPlay();
    }

    public void clearPlayingItem() {
        this.playingItem = null;
    }

    @Override
    public void onListenerChange(String action, Object value) {
        Logger.d(logTag, "ListAutoPlayHelper~~~~~~~~~~~~~~~~~~~~~~onListenerChange: key = " + action);
        switch (action) {
            case "key_data_usage_config_changed":
                // The array must hold at least three values, in the order anyNetwork, wifiOnly,
                // enabled; shorter arrays and other types are ignored.
                if (value instanceof boolean[]) {
                    boolean[] values = (boolean[]) value;
                    if (values.length >= 3) {
                        config.anyNetwork = values[0];
                        config.wifiOnly = values[1];
                        config.enabled = values[2];
                    }
                }
                break;
            case "connectivity_change":
                Callback callback = this.callback;
                if (callback != null && callback.isFragmentVisible()) {
                    if (active && !paused) {
                        if (canAutoPlay()) {
                            schedulePlay();
                        } else {
                            playingItem = null;
                            cancelPlay();
                            cancelDelayedPlay();
                        }
                    }
                }
                break;
            case "video_player_change":
                // Drops the record of the played item and undoes the registration made in
                // playCurrent.
                playingItem = null;
                EventBus.getInstance().unregister("video_player_change", this);
                break;
        }
    }

    public final boolean isPlaying() {
        return playState == 2;
    }

    public final boolean hasStarted() {
        return playState != 0;
    }

    public void release() {
        Logger.d(logTag, "ListAutoPlayHelper~~~~~~~~~~~~~~~~~~~~~~onDestroy");
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.removeOnChildAttachStateChangeListener(attachListener);
        }
        handler.removeCallbacksAndMessages(null);
        EventBus.getInstance().unregister("key_data_usage_config_changed", this);
        EventBus.getInstance().unregister("connectivity_change", this);
        EventBus.getInstance().unregister("video_player_change", this);
    }

    public void onPause() {
        Logger.d(logTag, "ListAutoPlayHelper~~~~~~~~~~~~~~~~~~~~~~onPause");
        // paused is set even when inactive, so a later onResume still sees the transition; pending
        // callbacks are cancelled only while active.
        paused = true;
        if (!active) return;

        cancelPlay();
        cancelDelayedPlay();
    }

    public void onResume() {
        Logger.d(logTag, "ListAutoPlayHelper~~~~~~~~~~~~~~~~~~~~~~onResume: mPaused = " + paused
                + ", isActive= " + active);
        // Acts only on a change from paused to resumed; repeated calls do nothing.
        if (paused) {
            paused = false;
            if (!active) return;

            if (canAutoPlay()) {
                schedulePlay();
            } else {
                playingItem = null;
                cancelPlay();
                cancelDelayedPlay();
            }
        }
    }

    private void bindHolder(PlayableItem holder) {
        if (currentHolder != holder) {
                currentHolder = holder;
        }

        // holder must be a RecyclerView.ViewHolder or null, or this cast throws
        // ClassCastException.
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) holder;
        if (viewHolder != null) {
            currentPosition = viewHolder.getAdapterPosition();
        } else {
            currentPosition = RecyclerView.NO_POSITION;
        }
        positionChanged = false;
    }

    /**
     * Waits until 500 ms after the last holder change. For example, a change 200 ms ago gives a
     * 300 ms delay, changed=true restarts the full 500 ms, and a change more than 500 ms ago
     * clamps to 0.
     */
    final void postDelayedPlay(boolean changed) {
        handler.removeCallbacks(delayedPlayRunnable);
        long now = System.currentTimeMillis();
        if (changed) {
            lastScrollTime = now;
        }
        long delay = 500L - (now - lastScrollTime);
        delay = Math.max(0, delay); // ensure valid
        handler.postDelayed(delayedPlayRunnable, delay);
    }


    /**
     * The flag is stored only when the network allows play; it then lets tryPlayHolder replay an
     * item that is already playing.
     */
    public void tryAutoPlay(boolean forcePlay) {
        if (!canAutoPlay()) {
            return;
        }
        this.forcePlay = forcePlay;
        schedulePlay();
    }

    public void autoPlay() {
        if (!canAutoPlay()) return;

        schedulePlay();
    }

    public void setUserVisible(boolean active) {
        Logger.d(logTag, "ListAutoPlayHelper~~~~~~~~~~~~~~~~~~~~~~setActive: old = " + this.active + ", new = " + active);
        // Repeating the same value does nothing, so callbacks are not reposted.
        if (this.active == active) return;

            this.active = active;

        if (this.active && canAutoPlay()) {
            schedulePlay();
        } else {
            playingItem = null;
            cancelPlay();
            cancelDelayedPlay();
        }
    }


    /** Plays the given holder now, as the item that follows one taken out of the list. */
    public void play(PlayableItem holder) {
        if (!canAutoPlay()) {
            return;
        }
        cancelPlay();
        tryPlayHolder(holder, true, false, "play_next");
    }

    /** The list was refreshed with cards it already showed (a back-key re-show): auto-play picks afresh among them. */
    public void setUseExistForRefresh(boolean useExist) {
        if (useExist) {
            resetPlay();
            autoPlay();
        }
    }

    /** Forgets the holder and item that auto-play chose, so the next pass picks afresh. */
    public void resetPlay() {
        cancelPlay();
        cancelDelayedPlay();
        currentHolder = null;
        currentPosition = RecyclerView.NO_POSITION;
        playingItem = null;
    }

    /**
     * After clearing the state tied to the detached holder, a fresh selection pass is scheduled so
     * another visible item can take over.
     */
    public void onViewDetached(PlayableItem holder) {
        if (currentHolder == holder) {
            currentHolder = null;
            currentPosition = RecyclerView.NO_POSITION;
        }

        if (isSameVideo(playingItem, holder.getItemData())) {
            playingItem = null;
        }
        cancelPlay();
        cancelDelayedPlay();
        if (canAutoPlay()) {
            schedulePlay();
        }
    }

    /**
     * playingItem is set only after the callback runs. Registering for video_player_change lets a
     * later player change clear it.
     */
    void playCurrent(String portal) {

        if (isPlayBlocked()) {
            return;
        }

        if (currentHolder != null) {
            callback.onPlayInvoke(currentHolder, portal);
            playingItem = currentHolder.getItemData();
            EventBus.getInstance().register("video_player_change", this);
        }
    }

    final void tryPlayHolder(PlayableItem holder, boolean fromInactive,
            boolean useForcePlayFlag, String portal) {
        // Captured before bindHolder overwrites currentHolder, so postDelayedPlay can tell whether
        // the holder changed.
        final boolean holderChanged = (currentHolder != holder);

        bindHolder(holder);

        if (playingItem != null) {
            if (holder != null) {
                SZItem current = holder.getItemData();

                // Returns without replaying only when the holder's item is the one already
                // playing, forcePlay is off and useForcePlayFlag is true; otherwise forcePlay is
                // used up here.
                if (forcePlay || !useForcePlayFlag || !isSameVideo(playingItem, current)) {
                    forcePlay = false;
                } else {
                    Logger.d(logTag, "tryPlayCurrentVideo********************same_video");
                    return;
                }
            }
            // Also reached with a null holder: the playing record is dropped and nothing starts.
            playingItem = null;
        }
        // Starts only when not already playing, unless fromInactive overrides that.
        if (holder != null && (!isPlaying() || fromInactive)) {

            if (hasStarted() && !fromInactive) {
                // A play state is already set: wait briefly before switching.
                postDelayedPlay(holderChanged);
            } else {
                cancelDelayedPlay();
                playCurrent(portal);
            }
        }
    }

    private boolean isSameVideo(SZItem playingVideo, SZItem newVideo) {
        // Compares by identity, so two distinct SZItem objects holding the same video count as
        // different.
        if (playingVideo == null) {
            return newVideo == null;
        }

        return playingVideo == newVideo;
    }
}
