/*
 * Draws the player's state layers over a VideoPlayerView: a cover image, a looping loading
 * animation, lazily inflated end, error, lag and danmu views, and a mute icon. After attach, one
 * inner listener receives player state changes, errors and child-view clicks, while
 * handlePlayEvent and handleMessage take external events. processStateChanged picks the visible
 * layer, fades the cover and drives the lag and danmu views, and decisions and click reports go to
 * the PlayerUiCallback. The views SparseArray is shared by every path and keyed by the numbers
 * setCurrentUIState receives, so a state shows only once its view is registered.
 */
package com.talnero.video.feed.player;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.imageloader.GlideContext;
import com.talnero.core.Logger;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.imageloader.ImageLoader;
import com.talnero.minivideo.v2.widget.PlayEndCallback;
import com.talnero.minivideo.v2.widget.PlayEndView;
import com.talnero.minivideo.v2.widget.ShareType;
import com.talnero.minivideo.widget.PlayerLagView;
import com.talnero.siplayer.VideoPlayerView;
import com.talnero.siplayer.component.external.PlayerUIComponent;
import com.talnero.siplayer.player.base.PlayerException;
import com.talnero.siplayer.source.VideoSource;
import com.talnero.video.feed.player.danmu.DanmuView;

import funu.CoverImageLoader;
import funu.LagActionHandler;
import funu.EmptyPlayerListener;
import funu.NetworkUtils;
import funu.PveStatsBuilder;
import funu.VideoSourceUtils;

import java.util.concurrent.CopyOnWriteArraySet;

import video.watchit.R;

/**
 * 播放界面的 UI 层，会响应 {@link com.talnero.siplayer.PlayerController} 的回调
 * 更新界面显示逻辑。
 * 响应用户的交互行为，将需要通知给业务层的逻辑抛出给 {@link PlayerUiCallback}。
 */
public class PlayerStateView extends FrameLayout implements PlayerUIComponent {
    /**
     * UI 与外界的交互
     *
     */
    public interface PlayerUiCallback {

        /**
         * 获取请求器
         *
         * @return 如果返回 null，内部会自己取一个
         */
        RequestManager getRequestManager();

        /**
         * 获取当前 PVE
         */
        PveStatsBuilder getCurrentPve();

        /**
         * 获取当前 portal
         */
        String getCurrentPortal();

        /**
         * 获取当前视频
         */
        SZItem getCurrentVideo();

        /**
         * 获取下一条视频
         */
        SZItem getNextVideo();

        /**
         * 是否需要显示弹幕。
         *
         * @return false 不显示
         */
        boolean needShowDanmuView();

        /**
         * 是否需要显示播放卡顿组件
         */
        boolean needShowLagView();

        /**
         * 结束界面是否需要进行缩放
         */
        boolean isPlayEndViewNarrowed();

        /**
         * 是否在播放完成后自动播放下一个。
         *
         * @return true 播下一个
         */
        boolean shouldAutoPlayNext();

        /**
         * 结束界面用户点击了作者头像事件
         */
        void onEndViewAuthorClick();

        /**
         * 结束界面用户点击了关注事件
         */
        void onEndViewAuthorFollow();

        /**
         * 结束界面用户点击了重播事件
         */
        void onEndViewReplayClick();

        /**
         * 结束界面有推荐视频播放自动倒数完成
         *
         * @param isClick 是否是用户点击
         */
        void onEndViewNextVideoPlay(boolean isClick);

        /**
         * 结束界面分享按钮事件
         */
        void onEndViewShareClick(ShareType type);

        /**
         * 错误界面反馈点击事件
         */
        void onErrorViewFeedbackClick();

        /**
         * 错误界面重试点击事件
         */
        void onErrorViewRetryClick();

        /**
         * 静音按钮点击事件
         */
        void onStateMuteIconClick(boolean isMuteState);
    }

    /**
     * Maps a state key to its view: key 1 is filled in the constructor, keys 2, 3 and 5 only when
     * ensurePlayEndView, ensureErrorView and ensureDanmuView first inflate their stubs. A key with
     * no entry makes setCurrentUIState hide everything and show nothing.
     */
    private SparseArray<View> views = new SparseArray<>();
    /**
     * Shared with HideCoverListener, which sets it GONE and restores alpha 1 after a fade-out.
     */
    ImageView coverView;
    /**
     * Set by attach and null before it, so every method that calls player directly needs attach to
     * have run.
     */
    VideoPlayerView player;
    /**
     * Set by setUIStateEndCallback; most call sites check it for null before use.
     */
    PlayerUiCallback uiCallback;
    /**
     * One object serves as player listener, UI listener, end-view, error-view and lag-view
     * callback, so all of those events reach this view through it.
     */
    private PlayerEventListener eventListener = new PlayerEventListener();
    /**
     * A set, so adding the same listener twice keeps one entry; detach clears it.
     */
    private CopyOnWriteArraySet<PlayerUIComponent.Listener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Receives message 1, which showMuteIconIfNeeded posts with a 5000 ms delay and hideMuteIcon
     * removes; detach drops every message it holds.
     */
    Handler handler = new PlayerHandler(this);
    private PlayerLagView lagView;
    protected LottieAnimationView loadingView;
    /**
     * Shared with HideMuteIconListener and the click listener set in the constructor.
     */
    ImageView muteIcon;
    /**
     * Static, so all instances share one value, read when the class is loaded; event 1011 applies
     * it to the player and to the icon image for each new item.
     */
    static boolean startMuted = PlayerSettings.MuteCompanion.isMuteEnabled();

    public PlayerStateView(Context context) {
        this(context, null);
    }

    public PlayerStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sx, this);

        coverView = (ImageView) findViewById(R.id.aj1);

        // Registering key 1 up front means hideAllViews always pauses the loading animation and
        // setCurrentUIState(1) can always show the loading layer.
        views.put(1, findViewById(R.id.air));

        // Loading
        loadingView = findViewById(R.id.aiq);
        // A repeat count of -1 makes the Lottie animation loop without end; it stops when
        // hideAllViews calls pauseLoadingAnimation.
        loadingView.setRepeatCount(-1);
        loadingView.setAnimation("loading/data.json");

        muteIcon = findViewById(R.id.aj7);

        muteIcon.setOnClickListener(new MuteClickListener(this));
    }

    /**
     * Shows the icon at most once per pending flag: event 1011 sets it, the first state 40 after
     * that clears it, fades the icon in and posts message 1 for 5000 ms later, and further 40
     * states do nothing until the next 1011.
     */
    private void showMuteIconIfNeeded() {
        if (!muteIconPending) return;
        Logger.debug("UIStateComponent", "***showMuteIconIfNeed***");
        muteIconPending = false;
        showMuteIcon(true);
        handler.sendEmptyMessageDelayed(1, 5000);
    }

    /**
     * Message 1 is removed before the visibility check, so the delayed message from
     * showMuteIconIfNeeded is dropped even when the icon is already GONE. With animation, alpha
     * runs from 1 to 0 over 300 ms and HideMuteIconListener sets GONE at the end; without it the
     * icon disappears at once.
     */
    void hideMuteIcon(boolean animation) {
        Logger.debug("UIStateComponent", "***hideMuteIcon***");
        handler.removeMessages(1);
        if (muteIcon.getVisibility() == GONE)
            return;
        muteIcon.clearAnimation();
        if (animation) {
            muteIcon.setAlpha(1.0f);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(muteIcon, "alpha", 1.0f, 0.0f);
            objectAnimator.addListener(new HideMuteIconListener(this));
            objectAnimator.setDuration(300);
            objectAnimator.start();
        } else {
            muteIcon.setVisibility(GONE);
        }
    }

    /**
     * Picks one of two drawables from the flag; it changes only the image, not the player's mute
     * state.
     */
    final void updateMuteIconImage(boolean mute) {
        if (mute) {
            muteIcon.setImageResource(R.drawable.abl);
        } else {
            muteIcon.setImageResource(R.drawable.abk);
        }
    }

    /**
     * Does nothing when already VISIBLE; the animated path sets alpha 0 before making the icon
     * visible, then fades it to 1 over 300 ms.
     */
    private void showMuteIcon(boolean animation) {
        if (muteIcon.getVisibility() == VISIBLE)
            return;
        muteIcon.clearAnimation();
        if (animation) {
            muteIcon.setAlpha(0.0f);
            muteIcon.setVisibility(VISIBLE);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(muteIcon, "alpha", 0.0f, 1.0f);
            objectAnimator.addListener(new ShowOnEndListener(this));
            objectAnimator.setDuration(300);
            objectAnimator.start();
        } else {
            muteIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Set by event 1011 and consumed by showMuteIconIfNeeded.
     */
    private boolean muteIconPending = false;

    /**
     * Inflates the lag stub once and binds it to the current video with eventListener as its lag
     * listener; later calls reuse lagView. Needs uiCallback, since getCurrentVideo uses it without
     * a null check.
     */
    private void inflateLagView() {
        if (lagView == null) {
            ViewStub vsLagView = findViewById(R.id.aj8);
            if (vsLagView != null) {
                lagView = (PlayerLagView) vsLagView.inflate();
                lagView.bind(getCurrentVideo(),
                        getCurrentResolution(),
                        eventListener);
            }
        }
    }

    private String getCurrentResolution() {
        if (player != null
                && player.getSource() != null) {
            VideoSource source = player.getSource();
            String url = source.getUrl();
        }
        return "";
    }

    /**
     * Requires uiCallback to be set; it is called without a null check.
     */
    private SZItem getCurrentVideo() {
        return uiCallback.getCurrentVideo();
    }

    private SZItem getNextView() {
        return uiCallback.getNextVideo();
    }

    /**
     * Prefers the callback's request manager; when the callback is missing or returns null, falls
     * back to GlideContext.with on this view's context.
     */
    private RequestManager getRequestManager() {
        RequestManager requestManager =
                uiCallback != null ? uiCallback.getRequestManager() : null;
        if (requestManager == null) {
            requestManager = GlideContext.with(getContext());
        }
        return requestManager;
    }

    /**
     * Hides the lag view with hideView(true) if it was ever inflated; processStateChanged calls it
     * for states 40, 50, 60 and 70.
     */
    private void updateLagView() {
        if (lagView != null) {
            lagView.hideView(true);
        }
    }

    private void resetDanmuView() {
        View view = views.get(5);
        if (view != null) {
            ((DanmuView) view).reset();
        }
    }

    private void unbindPlayEndView() {
        View view = views.get(2);
        if (view != null) {
            ((PlayEndView) view).unbind();
        }
    }

    /**
     * Dismisses the lag view if it was ever inflated; used by event 1041 and detach.
     */
    private void stopLagView() {
        if (lagView != null) {
            lagView.dismiss();
        }
    }

    /**
     * Returns false for every event, so this component never consumes touches.
     */
    @Override
    public boolean handleTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void addListener(PlayerUIComponent.Listener listener) {
        listeners.add(listener);
    }

    /**
     * Hides every registered view; since key 1 is always registered, each call also pauses the
     * loading animation.
     */
    private void hideAllViews() {
        for (int i = 0, size = views.size(); i < size; i++) {
            views.valueAt(i).setVisibility(View.GONE);
            if (views.keyAt(i) == 1) {
                pauseLoadingAnimation();
            }
        }
    }

    /**
     * True only when a view is registered under the id, is VISIBLE itself and isShown reports its
     * ancestors visible; an id never registered, such as 3 before the first error, gives false.
     */
    @Override
    public boolean isStateViewShown(int controlAreaId) {
        View view = views.get(controlAreaId);
        return view != null && view.getVisibility() == VISIBLE && view.isShown();
    }

    /**
     * Hides all state views, then shows the one under the given key and runs its extra step: key 1
     * restarts the loading animation, key 2 runs showPlayEndView. Example: 3 before
     * ensureErrorView has run leaves every view hidden, which is why the error paths call
     * ensureErrorView first.
     */
    private void setCurrentUIState(int state) {
        hideAllViews();
        View currentView = views.get(state);
        if (currentView == null) {
            return;
        }
        currentView.setVisibility(View.VISIBLE);
        switch (state) {
            case 1:
                playLoadingAnimation();
                break;
            case 2:
                showPlayEndView();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the error view in its no-retry form with the cover behind it and reports event 11012
     * to the player; needs attach, since player is used directly.
     */
    private void showNoNetwork2() {
        Logger.debug("UIStateComponent", "showNoNetwork()");
        ensureErrorView();
        setCurrentUIState(3);
        setCoverVisible(true);
        StateErrorView stateErrorView = (StateErrorView) views.get(3);
        stateErrorView.showNoRetryState();
        player.notifyEvent(11012, null);
    }

    /**
     * Same layering as the no-network path, but the error view shows the exception and no player
     * event is sent.
     */
    private void showErrorInfo(PlayerException exception) {
        Logger.debug("UIStateComponent", "showErrorInfo: " + exception.getMessage());
        ensureErrorView();
        setCurrentUIState(3);
        setCoverVisible(true);
        StateErrorView stateErrorView = (StateErrorView) views.get(3);
        stateErrorView.showError(exception);
    }

    /**
     * Chooses between the end view and an immediate replay. With a callback that wants
     * auto-play-next and has a current video, the end view shows, bound to the current and next
     * video; otherwise it is hidden and playback restarts with the same steps as the end view's
     * replay click, including the callback's onEndViewReplayClick.
     */
    private void showPlayEndView() {
        ensurePlayEndView();
        PlayEndView endView = (PlayEndView) views.get(2);
        if (uiCallback != null && uiCallback.shouldAutoPlayNext() && uiCallback.getCurrentVideo() != null) {
            endView.setVisibility(View.VISIBLE);
            endView.bindData(getRequestManager(), getCurrentVideo(), getNextView(), eventListener);
        } else {
            endView.setVisibility(View.GONE);

            player.setAutoPlay(true);
            player.notifyEvent(9001, null);
            player.start();
            if (uiCallback != null) {
                uiCallback.onEndViewReplayClick();
            }
        }
    }

    /**
     * Does nothing unless the callback asks for a lag view; then inflates it once and schedules
     * its automatic hide.
     */
    private void showLagViewIfNeeded() {
        if (uiCallback != null && uiCallback.needShowLagView()) {
            inflateLagView();
            lagView.scheduleAutoHide();
        }
    }

    /**
     * An animation that is already running is left alone rather than restarted; exceptions from
     * Lottie are printed and swallowed so they do not stop the state switch.
     */
    private void playLoadingAnimation() {
        try {
            if (!loadingView.isAnimating()) {
                loadingView.playAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pauseLoadingAnimation() {
        try {
            loadingView.pauseAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Showing is immediate; hiding fades alpha to 0 over 50 ms and HideCoverListener then sets
     * GONE and restores alpha 1, so the next show appears opaque. Hiding a cover that is already
     * GONE does nothing.
     */
    private void setCoverVisible(boolean visible) {
        if (visible) {
            coverView.setVisibility(VISIBLE);
        } else {
            if (coverView.getVisibility() == GONE) return;
            clearAnimation();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(coverView, "alpha", 0.0f);
            objectAnimator.addListener(new HideCoverListener(this));
            objectAnimator.setDuration(50);
            objectAnimator.start();
        }
    }

    /**
     * 播放器状态改变
     *
     * @param state 播放状态
     */
    @SuppressLint("WrongConstant")
    private void processStateChanged(int state) {
        Logger.debug("UIStateComponent", "processStateChanged------->state = " + state);
        // Picks the visible layer: 2 shows loading unless the player preloaded, 40 clears the
        // layers, fades the cover and shows a pending mute icon, and 70 shows the end view over
        // the cover and hides the mute icon at once. Other states leave the layers as they are.
        switch (state) {
            case 2:
                if (!player.isPreloaded()) {
                    setCurrentUIState(1);
                }
                break;
            case 40:
                hideAllViews();
                setCoverVisible(false);
                showMuteIconIfNeeded();
                break;
            case 70:
                // Must run before setCurrentUIState(2), which would otherwise find no key-2 view,
                // hide everything and skip showPlayEndView.
                ensurePlayEndView();
                setCurrentUIState(2);
                setCoverVisible(true);
                hideMuteIcon(false);
                break;
            case 3:
            case 4:
            default:
                break;
        }

        // 加载/卡顿
        switch (state) {
            // Drives the lag view apart from the layers: 2 without preload may show it, and 40,
            // 50, 60 and 70 hide it.
            case 2:
                if (!player.isPreloaded()) {
                    showLagViewIfNeeded();
                }
                break;
            case 40:
            case 50:
            case 60:
            case 70:
                updateLagView();
                break;
            case 3:
            default:
                break;
        }

        // 弹幕
        if (uiCallback != null && uiCallback.needShowDanmuView()) {
            // The danmu view runs only in state 40; every other state pauses it, inflating it
            // first if needed, so it is created even by a pause.
            if (state != 40) {
                ensureDanmuView();
                ((DanmuView) views.get(5)).pause();
            } else {
                ensureDanmuView();
                ((DanmuView) views.get(5)).resume();
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void attach(VideoPlayerView controller) {
        Logger.debug("UIStateComponent", "*******************************attach");
        // Stores the player and registers eventListener both on the player and in this view's own
        // listener set; detach undoes both.
        this.player = controller;

        this.player.addPlayerListener(eventListener);
        this.addListener(eventListener);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void handlePlayEvent(int event, Object extra) {
        Logger.debug("UIStateComponent", "handlePlayEvent---------------------------------------->event = " + event);
        switch (event) {
            // Resets for a new item: the mute icon is hidden and marked pending for the next state
            // 40 and the end view unbound, then cover, mute state, loading layer and lag view are
            // set up for the new source. With no source it stops after the unbind.
            case 1011:
                muteIconPending = true;
                hideMuteIcon(false);
                unbindPlayEndView();
                VideoSource source = getSource();
                if (source == null) break;
                if (uiCallback != null && uiCallback.needShowDanmuView()) {
                    ensureDanmuView();
                    ((DanmuView) views.get(5)).onItemChange(uiCallback.getCurrentPortal(), uiCallback.getCurrentPve().build(), uiCallback.getCurrentVideo());
                }
                updateCover(source, VideoSourceUtils.getCover(source));
                setCoverVisible(true);
                if (player != null) {
                    // The player and the icon image both take startMuted, so the icon matches the
                    // player's mute state when the item starts.
                    player.setMute(startMuted);
                }
                updateMuteIconImage(startMuted);
                setCurrentUIState(1);

                // An existing lag view is dismissed, rebound to the new item and left GONE.
                if (uiCallback != null && uiCallback.needShowLagView() && lagView != null) {
                    lagView.dismiss();
                    lagView.bind(getCurrentVideo(), getCurrentResolution(), eventListener);
                    lagView.setVisibility(GONE);
                }
                break;
            case 1092:
                break;
            case 1021:
                setCurrentUIState(1);
                break;
            // Clears every layer, unbinds the end view and dismisses the lag view, without
            // touching the cover or the mute icon.
            case 1041:
                hideAllViews();
                unbindPlayEndView();
                stopLagView();
                break;
            case 2051:
                showNoNetwork2();
                break;
            default:
                break;
        }
    }

    /**
     * Local sources load their cover through CoverImageLoader and remote ones load the URL with
     * Glide; a remote source with an empty or null URL keeps the image already shown.
     */
    private void updateCover(VideoSource source, String url) {
        ImageView coverView = findViewById(R.id.aj1);
        if (VideoSourceUtils.isLocalSource(source)) {
            CoverImageLoader.loadLocalCover(getContext(), source, coverView, 0);
        } else if (!TextUtils.isEmpty(url)) {
            Log.d("UIStateComponent", "updateCover: " + url);
            ImageLoader.display(GlideContext.with(getContext()), url, coverView, "player", 0);
        }
    }

    /**
     * Must follow attach, since player is used without a null check. Drops every pending handler
     * message, including the mute icon's delayed one, then clears listeners and releases the end,
     * lag and danmu views.
     */
    @Override
    public void detach() {
        Logger.debug("UIStateComponent", "*******************************detach");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        listeners.clear();
        player.removePlayerListener(eventListener);
        unbindPlayEndView();
        stopLagView();
        resetDanmuView();
    }

    /**
     * Null before attach or when the player has no source.
     */
    public VideoSource getSource() {
        return player == null ? null : player.getSource();
    }

    @Override
    public void handleMessage(int message, Object extra) throws PlayerException {
        Logger.debug("UIStateComponent", "handleMessage-------------------------->message = " + message);
        switch (message) {
            // Swaps the cover for the given source; an extra that is not a VideoSource is ignored.
            case 9:
                if (!(extra instanceof VideoSource)) break;
                VideoSource videoSource = (VideoSource) extra;
                updateCover(videoSource, VideoSourceUtils.getCover(videoSource));
                break;
            // extra must be an Integer, since the cast unboxes it; the value is used as the state
            // key.
            case 7:
                setCurrentUIState((int) extra);
                break;
            // Cancels the end view only if it was ever inflated.
            case 14:
                cancelPlayEndView();
                break;
            default:
                break;
        }
    }

    private void cancelPlayEndView() {
        View view = views.get(2);
        if (view != null) {
            ((PlayEndView) view).cancel();
        }
    }

    /**
     * Inflates the error stub on first use and registers it under key 3 with eventListener as its
     * callback; later calls find the key and return.
     */
    private void ensureErrorView() {
        View view = views.get(3);
        if (view == null) {
            ViewStub vsStateError = findViewById(R.id.aiy);
            if (vsStateError != null) {
                StateErrorView errorView = ((StateErrorView) vsStateError.inflate());
                errorView.setErrorViewCallback(eventListener);
                views.put(3, errorView);
            }
        }
    }

    /**
     * Inflated once and registered under key 2; the narrow flag is read from the callback only at
     * that moment, so later changes to isPlayEndViewNarrowed are not applied.
     */
    private void ensurePlayEndView() {
        View view = views.get(2);
        if (view == null) {
            ViewStub vsPlayEnd = findViewById(R.id.aj5);
            final PlayEndView endView = (PlayEndView) vsPlayEnd.inflate();
            if (uiCallback != null) {
                endView.setNarrowEndView(uiCallback.isPlayEndViewNarrowed());
            }
            endView.setClickable(false);
            views.put(2, endView);
        }
    }

    /**
     * Inflates the danmu stub once, registers it under key 5 and makes it non-clickable.
     */
    private void ensureDanmuView() {
        if (views.get(5) == null) {
            ViewStub vsDanmu = findViewById(R.id.aj2);
            DanmuView danmuView = (DanmuView) vsDanmu.inflate();
            danmuView.setClickable(false);
            views.put(5, danmuView);
        }
    }

    /**
     * Only stores the callback; views already inflated keep the values they read before.
     */
    public void setUIStateEndCallback(PlayerUiCallback callback) {
        this.uiCallback = callback;
    }

    /**
     * Routes child-view and player callbacks back to the host: clicks go to uiCallback when it is
     * set, and player state changes and errors go to the display methods above.
     */
    final class PlayerEventListener extends EmptyPlayerListener implements PlayerUIComponent.Listener,
            PlayEndCallback, StateErrorView.Callback, PlayerLagView.LagListener {
        private PlayerEventListener() {
        }

        /**
         * Gives NetworkReadyCallback access to this view's context.
         */
        PlayerStateView getHostView() {
            return PlayerStateView.this;
        }

        /**
         * Null when no callback is set.
         */
        @Override
        public PveStatsBuilder getStatsBuilder() {
            if (uiCallback != null) {
                return uiCallback.getCurrentPve();
            }

            return null;
        }

        /**
         * Starts a network check whose low-network result goes through NetworkReadyCallback, then
         * reports event 11011; the player must be attached.
         */
        @Override
        public void onErrorViewActionClick() {
            NetworkUtils.checkNetwork(getContext(), new NetworkReadyCallback(this));
            player.notifyEvent(11011, null);
        }

        @Override
        public void onErrorViewRetryClick() {
            if (uiCallback != null) {
                uiCallback.onErrorViewRetryClick();
            }
        }

        @Override
        public void onErrorViewFeedbackClick() {
            if (uiCallback != null) {
                uiCallback.onErrorViewFeedbackClick();
            }
        }

        /**
         * Restarts playback with auto-play on and event 9001, the same sequence showPlayEndView
         * uses when auto-play-next is off.
         */
        @Override
        public void onEndViewReplayClick() {
            player.setAutoPlay(true);
            player.notifyEvent(9001, null);
            player.start();

            if (uiCallback != null) {
                uiCallback.onEndViewReplayClick();
            }
        }

        @Override
        public void onEndViewAuthorClick() {
            if (uiCallback != null) {
                uiCallback.onEndViewAuthorClick();
            }
        }

        @Override
        public void onEndViewShareClick(ShareType type) {
            if (uiCallback != null) {
                uiCallback.onEndViewShareClick(type);
            }
        }

        /**
         * The followed account is not passed on; the callback learns only that a follow happened.
         */
        @Override
        public void onAuthorFollowed(SZSubscriptionAccount curAccount) {
            if (uiCallback != null) {
                uiCallback.onEndViewAuthorFollow();
            }
        }

        @Override
        public void onEndViewPlayNextClick(boolean isClick) {
            if (uiCallback != null) {
                uiCallback.onEndViewNextVideoPlay(isClick);
            }
        }

        @Override
        public void onPlayerStateChanged(int state) {
            super.onPlayerStateChanged(state);
            processStateChanged(state);
        }

        @Override
        public void onProgressUpdate(long current, long duration) {
            super.onProgressUpdate(current, duration);
        }

        /**
         * Picks the message by source and connection: a local source or a connected device shows
         * the exception, a remote source without a connection shows the no-network view. Example:
         * a remote video failing offline ends in showNoNetwork2 and event 11012.
         */
        @Override
        public void onError(PlayerException exception) {
            super.onError(exception);
            hideMuteIcon(false);
            Logger.info("UIStateComponent", "onError(): " + exception.getMessage());

            VideoSource source = getSource();
            if (VideoSourceUtils.isLocalSource(source) || NetworkUtils.isConnected(getContext())) {
                showErrorInfo(exception);
            } else {
                showNoNetwork2();
            }
        }

        /**
         * Always true, so this listener never turns itself off.
         */
        @Override
        public boolean isEnabled() {
            return true;
        }

        /**
         * Hands the lag action to LagActionHandler together with the attached player.
         */
        @Override
        public void onLagAction(String msg, boolean isResolution) {
            LagActionHandler.handle(PlayerStateView.this.player, msg, isResolution);
        }
    }

}
