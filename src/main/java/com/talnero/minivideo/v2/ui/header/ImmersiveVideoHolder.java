/*
 * Binds one video card in a paged, full-page video feed: it shows the item's title and images,
 * hosts the shared player view in its container and passes player callbacks, taps, seeks, likes,
 * follows and comments to whichever presentation layer is current. The layers are the feed and
 * portrait layers made at bind time, the landscape detail and marker layers made on first full
 * screen, and an end-page overlay made on demand. switchLayer is the single path between them.
 * Player callbacks store state and position in fields that a 100 ms progress task re-sends to the
 * current layer. Most user actions become numbered events for the page host through
 * onHolderPageClickEvent. The player callbacks and onAttachedVisibility use currentLayer without a
 * null check, so bindData or onVisibleChange must have set a layer before the player reports.
 */
package com.talnero.minivideo.v2.ui.header;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.lenovo.anyshare.main.stats.bean.StatsEvent;
import com.talnero.component.login.config.LoginConfig;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;
import com.talnero.core.stats.StatsTracker;
import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowFrom;
import com.talnero.follow.FollowManager;
import com.talnero.follow.ui.view.FollowStatusView;
import com.talnero.imageloader.ImageLoader;
import com.talnero.like.LikeFrom;
import com.talnero.like.MediaLikeHelper;
import com.talnero.minivideo.ui.DetailFeedListActivity;
import com.talnero.minivideo.v2.vm.EventViewModel;
import com.talnero.minivideo.v2.widget.FollowCardView;
import com.talnero.minivideo.viewmodel.DetailViewModel;
import com.talnero.minivideo.widget.LikeActionListener;
import com.talnero.minivideo.widget.PlayerControlView;
import com.talnero.minivideo.widget.PlayerLagView;
import com.talnero.minivideo.widget.PressLayout;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.post.PostSettingsHelper;
import com.talnero.siplayer.PlayerContainerView;
import com.talnero.siplayer.component.view.PlayerLoadingView;
import com.talnero.siplayer.component.view.VideoProgressBar;
import com.talnero.siplayer.player.base.PlayerException;
import com.talnero.siplayer.utils.PlayerErrorUtils;
import com.talnero.user.UserManager;

import funu.CommentLoginMessages;
import funu.Consumer;
import io.reactivex.disposables.Disposable;
import funu.EndPagePresenter;
import funu.FeedLayer;
import funu.LandscapeDetailHolder;
import funu.FollowChecker;
import funu.PveStatsBuilder;
import funu.StatsReporter;
import funu.NetworkUtils;
import funu.FeedRepository;
import funu.Comment2;
import funu.EventBus;
import funu.FeedFragmentView;
import funu.LoginManager;
import funu.LikeThreshold;
import funu.MiniDetailShareABTest;
import funu.DurationFormatter;
import funu.DisposableContainer;
import funu.AbstractStatsHolder;
import funu.LandDetailMarker;
import funu.PortraitLayer;
import funu.ViewVisibilityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holder that is also the host of its layers: layer classes receive it in their constructors and
 * call back through the VideoCardHost, FeedFragmentView and control callback methods implemented
 * below.
 */
public class ImmersiveVideoHolder extends com.talnero.minivideo.adapter.base.BaseVideoHolder<SZCard>
        implements View.OnClickListener, FeedFragmentView, FollowManager.FollowChangeListener<SZSubscriptionAccount>,
        PlayerControlView.ControlCallback, VideoCardHost, PlayerLagView.LagListener {

    /**
     * Values of playerState. onTouchRelease compares against the raw literals 4 and 5, which are
     * STATE_STOPPED and STATE_COMPLETED.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_BUFFERING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_STOPPED = 4;
    private static final int STATE_COMPLETED = 5;
    private static final int STATE_ERROR = 6;

    private Button retryButton;
    private Button secondaryButton;
    private Button tertiaryButton;
    private ImageView backgroundView;
    private ViewStub errorStub;
    private View errorView;
    private PlayerLagView fullscreenLagView;
    private PlayerLagView portraitLagView;
    private PressLayout pressLayout;
    private View bottomBar;
    private TextView errorText;
    private View retryLayout;
    private View gestureView;
    private PlayerControlView playerControls;
    private PlayerLoadingView loadingView;
    /**
     * Set only by showErrorLayer: 0 when the retry layout is shown, 1 for a no-retry error, 2 when
     * offline. onClick uses it to choose the event sent by the retry button.
     */
    private int errorState = 0;
    /**
     * Holds the comment submissions. reset clears it, so a reply that finishes after the holder is
     * reset no longer reaches a layer.
     */
    private DisposableContainer disposables = new DisposableContainer();
    /*views*/
    private FrameLayout containerLayout;
    ImageView coverView;
    private TextView titleText;
    /*data*/
    SZItem item;
    /**
     * Last duration reported by the player. It stays zero until the first progress callback, and
     * progressTask skips the percentage while it is zero.
     */
    long duration;
    private FeedLayer feedLayer;
    PortraitLayer portraitLayer;
    /**
     * The one layer that receives state, progress and comment callbacks. It is null until the
     * first switchLayer and is never set back to null.
     */
    AbstractStatsHolder currentLayer;
    private int playerState = 0;
    /**
     * Last playback position from notifyPlayerProgress. progressTask re-sends it every tick even
     * when the player has not reported again.
     */
    long playPosition;
    private long bufferPosition;
    protected PlayerException playerError;
    private FeedRepository feedRepository;
    private boolean liked;
    /**
     * True when the item has a background image, in which case the cover uses a different
     * placeholder colour.
     */
    private boolean hasCoverImage = false;
    private DetailViewModel detailViewModel;
    private EndPagePresenter overlayLayer;
    private String source;
    LandscapeDetailHolder detailLayer;
    LandDetailMarker landDetailMarker;
    /**
     * True when no detail layer exists yet and the item's like count exceeds LikeThreshold. The
     * orientation and visibility paths then refresh the detail layer's like style after switching
     * to it.
     */
    private boolean longVideo;
    /**
     * Also the value of isLandscape. setFullscreen, onVisibleChange and onAttachedVisibility write
     * it.
     */
    boolean fullscreen;
    VideoProgressBar progressBar;
    /**
     * While true, progressTask leaves the full-screen progress bar alone so the drag is not
     * overwritten.
     */
    private boolean seeking;
    private TextView progressText;
    FollowCardView followCard;
    /**
     * The three pending fields hold a comment typed while logged out. onLoginSuccess replays it,
     * and submitComment clears them once a send starts.
     */
    String pendingStatsPath;
    String pendingSource;
    String pendingLoginPortal;

    public ImmersiveVideoHolder(LayoutInflater inflater, int layoutId, RequestManager requestManager,
                                String statsPath) {
        // The layout is inflated without a parent. The context must be a ViewModelStoreOwner for
        // the cast, and the DetailViewModel is shared with everything else using that owner.
        super(inflater.inflate(layoutId, null), requestManager);
        detailViewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(DetailViewModel.class);
        bindViews(statsPath);
        source = statsPath;
    }

    public ImmersiveVideoHolder(LayoutInflater inflater, RequestManager requestManager, String statsPath) {
        // Same as the first constructor with the default layout.
        this(inflater, video.watchit.R.layout.h8, requestManager, statsPath);
    }

    /**
     * Posted by showControls(true) with a 3 second delay and removed by cancelHide.
     */
    private final Runnable hideControlsTask = new ToggleStateRunnable(this);
    /**
     * Self-rescheduling 100 ms loop on containerLayout. It removes its own pending copy first, so
     * posting it again from notifyPlayerPlaying does not start a second loop.
     */
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            containerLayout.removeCallbacks(progressTask);
            // Local copy so the zero check and the division see the same duration.
            long duration = ImmersiveVideoHolder.this.duration;
            if (currentLayer != null) {
                currentLayer.onProgressUpdate(playPosition, bufferPosition, duration);
            }
            // The progress bar exists only after initFullscreenViews, hence the fullscreen guard.
            if (fullscreen && duration > 0 && !seeking) {
                // Float math gives a whole percent. For example, position 45000 with duration
                // 180000 gives 45000 * 100 / 180000 = 25.
                int progress = (int) (playPosition * 100f / duration);
                progressBar.setProgress(progress);
            }


            // Re-checks the follow state of the detail layer on every tick, not only on follow
            // events.
            if (detailLayer != null) {
                detailLayer.checkFollowState(item);
            }

            // The loop stops only when something calls removeCallbacks(progressTask): toggleLayer,
            // reset, the orientation event or onAttachedVisibility.
            containerLayout.postDelayed(this, 100);
        }
    };


    /**
     * Looks up the fixed views and wires the control and press callbacks. The back view is
     * optional. Feed and portrait layers are created here; detail and marker layers are created
     * later by initFullscreenViews.
     */
    private void bindViews(String statsPath) {
        feedRepository = new FeedRepository();
        containerLayout = getView(video.watchit.R.id.aal);
        coverView = getView(video.watchit.R.id.n7);
        titleText = getView(video.watchit.R.id.b26);
        playerControls = getView(video.watchit.R.id.aiz);
        playerControls.setControlCallback(this);
        pressLayout = getView(video.watchit.R.id.akg);
        pressLayout.setCallBack(pressCallback);
        errorStub = getView(video.watchit.R.id.ru);
        bottomBar = getView(video.watchit.R.id.axj);
        loadingView = getView(video.watchit.R.id.i_);
        ImageView back = getView(video.watchit.R.id.at);
        if (back != null) {
            back.setOnClickListener(this);
        }
        progressText = getView(video.watchit.R.id.ic);

        gestureView = getView(video.watchit.R.id.ft);

        portraitLagView = getView(video.watchit.R.id.aj8);
        backgroundView = getView(video.watchit.R.id.f3);

        feedLayer = new FeedLayer(this);
        portraitLayer = new PortraitLayer(this);
    }

    /**
     * A null item changes nothing, so the previous item's views stay. Otherwise it resets the
     * control progress to 0 with the item's own duration and caches its liked flag for isLiked.
     */
    private void bindItem(SZItem item) {
        this.item = item;

        if (this.item != null) {
            bindTitle(this.item);
            updateCover();

            playerControls.showProgressBar();
            playerControls.notifyPlayerProgress(0, 0, this.item.getDuration());
            playerControls.bindProviderData(requestManager, item);
            liked = item.isLiked();
        }
    }

    /**
     * The background image is shown only outside full screen. The cover's placeholder colour
     * depends on whether a background image exists.
     */
    private void updateCover() {
        int colorRes;
        if (!TextUtils.isEmpty(item.getBackgroundImageUrl())) {
            hasCoverImage = true;
            backgroundView.setVisibility(fullscreen ? View.INVISIBLE : View.VISIBLE);
            ImageLoader.displayImage(requestManager, item.getBackgroundImageUrl(), backgroundView, video.watchit.R.color.cv);
            colorRes = video.watchit.R.color.u6;
        } else {
            backgroundView.setVisibility(View.INVISIBLE);
            hasCoverImage = false;
            colorRes = video.watchit.R.color.cv;
        }

        // The cover view gets the image URL from getDisplayTitle.
        ImageLoader.displayImage(requestManager, getDisplayTitle(item), coverView, colorRes);
    }

    /**
     * An empty or null title sets empty text, so a recycled holder does not keep the previous
     * title.
     */
    private void bindTitle(SZItem item) {
        String title = item.getTitle();
        if (titleText != null) {
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            } else {
                titleText.setText("");
            }
        }
    }

    /**
     * Returns the cover URL, or the thumbnail URL when the cover URL is null or empty.
     */
    public String getDisplayTitle(SZItem item) {
        return !TextUtils.isEmpty(item.getCoverUrl()) ? item.getCoverUrl() : item.getThumbUrl();
    }

    /**
     * Tap handling for the press layout. Single tap toggles layers, double tap likes, and release
     * reports an event and deactivates the lag views.
     */
    private final PressLayout.PressCallback pressCallback = new PressLayout.PressCallback() {

        @Override
        public void onSingleClick(View v) {
            toggleLayer();
            if (getPageHost() != null) {
                // Event 23 in full screen, 22 otherwise.
                int event = fullscreen ? 23 : 22;
                getPageHost().onHolderPageClickEvent(ImmersiveVideoHolder.this, getPosition(), getItemData(), event);
            }

        }

        @Override
        public void onDoubleClick(View v) {
            // A double tap in the detail layer first toggles to the marker layer, then likes.
            if (currentLayer == detailLayer) {
                toggleLayer();
            }

            handleLike(v, LikeFrom.SCREEN);
        }

        @Override
        public void onTouchRelease() {
            if (getPageHost() != null) {
                // Stopped or completed sends 21011; any other state sends 21013.
                if (playerState == 4 ||
                        playerState == 5) {
                    getPageHost().onHolderPageClickEvent(ImmersiveVideoHolder.this, getPosition(), getItemData()
                            , 21011);
                } else {
                    getPageHost().onHolderPageClickEvent(ImmersiveVideoHolder.this, getPosition(), getItemData()
                            , 21013);
                }
            }
            updateLagViews(false);
        }
    };

    /**
     * Does nothing for the layer already shown. Otherwise the old layer leaves and then the new
     * one enters. currentLayer changes only for a non-null target.
     */
    void switchLayer(AbstractStatsHolder nextLayer) {
        if (nextLayer == currentLayer) {
            return;
        }
        // Drops a pending hideControlsTask from the previous layer so it cannot run after the
        // switch.
        cancelHide();
        if (detailLayer != null) {
            detailLayer.hideInputIfShown();
        }

        if (currentLayer != null) {
            currentLayer.onLayerLeave(nextLayer);
        }
        if (nextLayer != null) {
            // The entering layer gets the previous layer and the current player state so it can
            // match its UI to playback.
            nextLayer.onLayerEnter(currentLayer, playerState);
            currentLayer = nextLayer;
        }
    }

    /**
     * Ignored while in error or on the overlay. The cycle is detail to marker, marker to detail,
     * feed to portrait, and anything else back to feed.
     */
    public void toggleLayer() {
        if (isError() || currentLayer == overlayLayer) {
            return;
        }

        // Progress ticks stop here and restart only on the next notifyPlayerPlaying.
        containerLayout.removeCallbacks(progressTask);

        if (currentLayer == detailLayer) {
            switchLayer(landDetailMarker);
        } else if (currentLayer == landDetailMarker) {
            switchLayer(detailLayer);
        } else if (currentLayer == feedLayer) {
            switchLayer(portraitLayer);
        } else {
            switchLayer(feedLayer);
        }

        currentLayer.onLayerShow(false);
    }

    /**
     * Safe to call repeatedly: the stub is inflated only while it is still found, and each layer
     * is created once. The lag view is rebound on every call with the current resolution.
     */
    private void initFullscreenViews() {

        ViewStub viewStub = this.rootView.findViewById(video.watchit.R.id.oe);
        if (viewStub != null) {
            viewStub.inflate();
        }

        if (detailLayer == null) {
            detailLayer = new LandscapeDetailHolder(this);
            detailLayer.setActionListener(resolutionCallback);
        }

        if (landDetailMarker == null) {
            landDetailMarker = new LandDetailMarker(this);
        }


        progressBar = (VideoProgressBar) findView(video.watchit.R.id.a5d);
        fullscreenLagView = (PlayerLagView) findView(video.watchit.R.id.a61);
        // resolution is empty until a resolution update arrives.
        fullscreenLagView.bind(getSZItem(), resolution, this);
    }

    @Override
    public SZItem getSZItem() {
        return item;
    }

    @Override
    public PlayerLoadingView getLoadingView() {
        return loadingView;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public RequestManager getRequestManager() {
        return requestManager;
    }


    @Override
    public View getBottomBar() {
        return bottomBar;
    }


    /**
     * In the detail layer the result is whether an input was open to hide; super is not consulted
     * there.
     */
    @Override
    public boolean handleBackPressed() {
        if (currentLayer == detailLayer && detailLayer != null) {
            return detailLayer.hideInputIfShown();
        }
        return super.handleBackPressed();
    }


    @Override
    public PveStatsBuilder toRouteBuilder() {
        return PveStatsBuilder.create("/VideoImmersive");
    }

    /**
     * Moves the shared player view into this holder at index 0, so it is drawn under the holder's
     * other children. It returns true when the view is already here and false only when there is
     * no container.
     */
    @Override
    public boolean insertVideoView(PlayerContainerView view) {
        if (containerLayout == null) {
            return false;
        }
        if (view.getParent() == containerLayout) {
            return true;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        containerLayout.addView(view, 0);
        view.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        return true;
    }

    @Override
    public ImageView getBackgroundView() {
        return backgroundView;
    }

    @Override
    public ImageView getCoverView() {
        return coverView;
    }


    /**
     * Entering full screen prepares the fullscreen views, shows the detail layer and reports a
     * share click with landscape style. Leaving returns to the feed layer. Both paths refresh the
     * follow state first.
     */
    @Override
    public void onVisibleChange(boolean isFull) {
        fullscreen = isFull;
        setFullscreen(fullscreen);
        if (fullscreen) {
            refreshFollowState();
            initFullscreenViews();
            switchLayer(detailLayer);

            ClickStatsBean statsBean = buildShareStats();
            statsBean.putExtra("content_style", "landscape");
            StatsReporter.reportClick(statsBean);
        } else {
            refreshFollowState();
            switchLayer(feedLayer);
        }

        if (detailLayer != null) {
            detailLayer.updateLikeStyle();
        }
        // Recomputed on every visibility change; true only while no detail layer exists.
        longVideo = detailLayer == null && item.getLikeCount() > LikeThreshold.getValue();

        if (currentLayer != null) {
            currentLayer.onLayerShow(true);
        }
    }

    /**
     * Builds a share click whose route comes from the first default share type. An empty list
     * gives "/VideoImmersive/x/more", each recognised package name has its own fixed suffix after
     * "/x/", and an unrecognised one leaves pve unset.
     */
    private ClickStatsBean buildShareStats() {
        List<String> topShareItemList = MiniDetailShareABTest.getDefaultShareTypes(true);

        ClickStatsBean clickStatsBean = new ClickStatsBean(getContext());
        clickStatsBean.action = "share";
        clickStatsBean.putExtra("share_url", item.getShareUrl());
        if (topShareItemList == null || topShareItemList.size() <= 0) {
            PveStatsBuilder pveStatsBuilder = toRouteBuilder();
            pveStatsBuilder.append("/x/more");
            clickStatsBean.pve = pveStatsBuilder.build();
        } else {
            String pkgName = topShareItemList.get(0);
            if ("com.whatsapp".equals(pkgName)) {
                PveStatsBuilder pveStatsBuilder = toRouteBuilder();
                pveStatsBuilder.append("/x/whatsapp");
                clickStatsBean.pve = pveStatsBuilder.build();
            } else if ("jp.naver.line.android".equals(pkgName)) {
                PveStatsBuilder pveStatsBuilder = toRouteBuilder();
                pveStatsBuilder.append("/x/line");
                clickStatsBean.pve = pveStatsBuilder.build();
            } else if ("com.facebook.katana".equals(pkgName)) {
                PveStatsBuilder pveStatsBuilder = toRouteBuilder();
                pveStatsBuilder.append("/x/facebook");
                clickStatsBean.pve = pveStatsBuilder.build();
            } else if ("com.facebook.orca".equals(pkgName)) {
                PveStatsBuilder pveStatsBuilder = toRouteBuilder();
                pveStatsBuilder.append("/x/messenger");
                clickStatsBean.pve = pveStatsBuilder.build();
            } else if ("com.instagram.android".equals(pkgName)) {
                PveStatsBuilder pveStatsBuilder = toRouteBuilder();
                pveStatsBuilder.append("/x/instagram");
                clickStatsBean.pve = pveStatsBuilder.build();
            } else if ("com.twitter.android".equals(pkgName)) {
                PveStatsBuilder pveStatsBuilder = toRouteBuilder();
                pveStatsBuilder.append("/x/twitter");
                clickStatsBean.pve = pveStatsBuilder.build();
            } else if ("org.telegram.messenger".equals(pkgName)) {
                PveStatsBuilder pveStatsBuilder = toRouteBuilder();
                pveStatsBuilder.append("/x/telegram");
                clickStatsBean.pve = pveStatsBuilder.build();
            } else if ("com.lenovo.anyshare.gps".equals(pkgName)) {
                PveStatsBuilder pveStatsBuilder = toRouteBuilder();
                pveStatsBuilder.append("/x/shareit/");
                clickStatsBean.pve = pveStatsBuilder.build();
            }
        }
        return clickStatsBean;
    }

    /**
     * Clears any earlier error, sends event 21008 (the host is used without a null check) and
     * schedules auto-hide of the lag view for the current orientation.
     */
    @Override
    public void notifyPlayerBuffering() {
        playerError = null;
        playerState = STATE_BUFFERING;
        currentLayer.onPlayerStateChanged(playerState);

        getPageHost().onHolderPageClickEvent(this, position, null, 21008);
        if (isLandscape()) {
            if (fullscreenLagView != null) {
                fullscreenLagView.scheduleAutoHide();
            }
        } else if (portraitLagView != null) {
            portraitLagView.scheduleAutoHide();
        }
    }

    @Override
    public void notifyPlayerPlaying() {
        playerError = null;
        playerState = STATE_PLAYING;

        currentLayer.onPlayerStateChanged(playerState);
        // Starts progressTask; it removes duplicates itself.
        containerLayout.postDelayed(progressTask, 100);
        updateLagViews(true);
    }

    @Override
    public void notifyPlayerPaused() {
        playerState = STATE_PAUSED;

        currentLayer.onPlayerStateChanged(playerState);
        updateLagViews(true);
    }

    @Override
    public void notifyPlayerStopped() {
        // A stop after an error keeps STATE_ERROR, so isError and the error layer still see the
        // failure.
        if (playerState != STATE_ERROR) {
            playerState = STATE_STOPPED;
            currentLayer.onPlayerStateChanged(playerState);
        }

        updateLagViews(true);
    }

    @Override
    public void notifyPlayerError(PlayerException error) {
        playerState = STATE_ERROR;
        playerError = error;
        currentLayer.onPlayerStateChanged(playerState);
        updateLagViews(true);
    }


    @Override
    public void notifyPlayerComplete() {
        playerState = STATE_COMPLETED;

        currentLayer.onPlayerStateChanged(playerState);
        updateLagViews(true);
    }

    /**
     * Stores what progressTask re-sends, forwards it at once, and lets the position drive the
     * follow card window.
     */
    @Override
    public void notifyPlayerProgress(long position, long bufferPosition, long duration) {
        playPosition = position;

        this.bufferPosition = bufferPosition;
        this.duration = duration;
        currentLayer.onProgressUpdate(position, bufferPosition, duration);

        updateFollowCard(position);
    }

    @Override
    public void notifySwitchResolution(boolean auto, String resolution) {
        loadingView.startLoading();
        updateLagViews(true);
    }

    /**
     * Updates every view that shows the resolution and stores it for later lag view binds.
     * resolutionCallback repeats this for the detail layer.
     */
    @Override
    public void notifyUpdateResolution(boolean auto, String resolution) {
        playerControls.updateResolutionView(auto, resolution);
        if (detailLayer != null) {
            detailLayer.setTip(auto, resolution);
        }

        if (portraitLagView != null) {
            portraitLagView.bind(item, resolution, this);
        }
        if (fullscreenLagView != null) {
            fullscreenLagView.bind(item, resolution, this);
        }

        this.resolution = resolution;
    }

    /**
     * Fast repeated clicks are dropped. The secondary button sends 40, the tertiary sends 21043
     * and back sends 21005. The main error button's event depends on errorState: 2 sends 22, 1
     * sends 21043 and 0 sends 40.
     */
    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        int i = view.getId();
        if (i == video.watchit.R.id.aj4) {
            onRetryClick(view);
        } else if (i == video.watchit.R.id.aj3) {
            if (getPageHost() != null) {
                getPageHost().onHolderPageClickEvent(this, position, getItemData(), 21043);
            }
        } else if (i == video.watchit.R.id.aiv) {
            if (errorState == 2) {

                onNetworkSettingsClick(view);
            } else if (errorState == 1) {
                if (getPageHost() != null) {
                    getPageHost().onHolderPageClickEvent(this, position, getItemData(), 21043);
                }
            } else {
                onRetryClick(view);
            }
        } else if (i == video.watchit.R.id.at) {

            if (getPageHost() != null) {
                getPageHost().onHolderPageClickEvent(this, position, getItemData(), 21005);
            }
        }

    }

    public boolean isLocked() {
        // A null LiveData value counts as unlocked.
        return detailViewModel.getLockData().getValue() == null ? false : detailViewModel.getLockData().getValue();
    }

    /**
     * Needs a bound item, an account with a non-empty id and follow enabled on the item.
     */
    public boolean isFollowable() {
        if (item == null) {
            return false;
        }
        SZSubscriptionAccount subscriptionAccount = item.getSubscriptionAccount();
        return subscriptionAccount != null && !TextUtils.isEmpty(subscriptionAccount.getId()) && item.isFollowEnabled();
    }


    @Override
    public void onFollowClick(FollowFrom from) {
        if (getPageHost() != null) {
            int event;
            // Card source sends 20120, long press sends 65, any other source sends 13.
            if (from == FollowFrom.CARD) {
                event = 20120;
            } else if (from == FollowFrom.LONG_PRESS) {
                event = 65;
            } else {
                event = 13;
            }
            getPageHost().onHolderPageClickEvent(this, position, getItemData(), event);
        }
    }

    /**
     * For a DownloadRecord of this item, the detail layer re-checks follow state. For an SZItem
     * with the same id, the item and its card are replaced and the layers refresh.
     * refreshFollowState runs for any SZItem argument, matching or not.
     */
    @Override
    public void onListenerChange(String event, Object arg) {
        switch (event) {
            case "item_info_updated":
                if (arg instanceof DownloadRecord) {
                    if (item == null) {
                        break;
                    }
                    String targetId = ((DownloadRecord) arg).getContentItem().getId();
                    if (item.getId().equals(targetId)) {
                        if (detailLayer != null) {
                            detailLayer.checkFollowState(item);
                        }
                    }
                } else if (arg instanceof SZItem) {
                    SZItem newItem = (SZItem) arg;
                    if (item != null && item.getId().equals(newItem.getId())) {
                        item = newItem;

                        SZContentCard card = (SZContentCard) getItemData();
                        card.setItem(item);
                        if (currentLayer != null) {
                            currentLayer.onItemUpdated();
                        }
                        if (detailLayer != null) {
                            detailLayer.updateLikeStyle();
                        } else {
                            longVideo = newItem.getLikeCount() > LikeThreshold.getValue();
                        }
                    }
                    refreshFollowState();
                }
                break;
            default:
                // The orientation event acts only with a Boolean argument and a visible page, then
                // switches to detail or feed like onAttachedVisibility does.
                if ("screen_orientation_change".equals(event) && arg instanceof Boolean && getPageHost() != null &&
                        getPageHost().isPageVisible()) {
                    setFullscreen((boolean) arg);
                    containerLayout.removeCallbacks(progressTask);
                    if (fullscreen) {
                        initFullscreenViews();
                        switchLayer(detailLayer);
                        if (longVideo) {
                            detailLayer.updateLikeStyle();
                        }
                    } else {
                        switchLayer(feedLayer);
                        refreshFollowState();
                    }
                }
        }
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    /**
     * Undoes bindData's bus registrations and refreshFollowState's follow listener, after reset.
     */
    @Override
    public void onAttached() {
        reset();
        EventBus.getInstance().unregister("item_info_updated", this);
        EventBus.getInstance().unregister("screen_orientation_change", this);
        SZSubscriptionAccount accountDi = null;
        if (item != null) {
            accountDi = item.getSubscriptionAccount();
        }
        if (accountDi != null && !TextUtils.isEmpty(accountDi.getId())) {
            FollowManager.getInstance().removeProgressListener(accountDi.getId(), this);
        }
    }

    /**
     * Copies the followed flag from FollowManager into the account and registers this holder for
     * follow changes of that account id.
     */
    private void refreshFollowState() {
        if (isFollowable()) {
            SZSubscriptionAccount account = item.getSubscriptionAccount();
            account.setIsFollowed(FollowManager.getInstance().isFollowed(account));
            FollowManager.getInstance().addProgressListener(account.getId(), this);
        }
    }

    @Override
    public boolean isPageVisible() {
        return getPageHost() != null && getPageHost().isPageVisible();
    }

    @Override
    public boolean isError() {
        return playerState == STATE_ERROR;
    }

    @Override
    public long getBufferPosition() {
        return bufferPosition;
    }

    @Override
    public long getPlayPosition() {
        return playPosition;
    }


    /**
     * Returns to idle and stops progress ticks, pending replies, lag tips and the follow card.
     * currentLayer stays set.
     */
    @Override
    public void reset() {
        playerState = STATE_IDLE;
        playerError = null;
        resolution = "";
        containerLayout.removeCallbacks(progressTask);
        if (currentLayer != null) {
            currentLayer.onUnbind();
        }
        // The detail layer is unbound separately only when it is not the current layer, so it is
        // not unbound twice.
        if (detailLayer != null && !(currentLayer instanceof LandscapeDetailHolder)) {
            detailLayer.onUnbind();
        }
        disposables.clear();

        if (fullscreenLagView != null) {
            fullscreenLagView.dismiss();
        }

        if (portraitLagView != null) {
            portraitLagView.dismiss();
        }

        if (followCard != null) {
            followCard.dismiss();
        }
    }

    @Override
    public void cancelHide() {
        containerLayout.removeCallbacks(hideControlsTask);
    }

    @Override
    public AbstractStatsHolder getCurrentLayer() {
        return currentLayer;
    }

    @Override
    public String toString() {
        // Shows "none" when no card is bound.
        return "[ position = " + position + ", item = "
                + (itemData == null ? "none" : itemData.getId()) + "]";
    }


    /** A tap on the error view: event 5 to the page. */
    void handleAction() {
        if (getPageHost() != null) {
            getPageHost().onHolderPageClickEvent(this, position, getItemData(), 5);
        }
    }

    /** While seeking, the play ticks leave the full-screen progress bar to the seek. */
    void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    /**
     * Inflates the error view once and wires its buttons. When connected, a retryable or unknown
     * error shows the retry layout; a no-retry error shows the single button. Offline shows the
     * single button with network text. The page then gets 20020 when connected or 20021 when
     * offline.
     */
    @Override
    public void showErrorLayer() {
        if (errorView == null) {
            errorView = errorStub.inflate();
            errorView.setOnClickListener(new ActionClickListener(this));
            errorText = errorView.findViewById(video.watchit.R.id.aix);
            retryButton = errorView.findViewById(video.watchit.R.id.aiv);
            retryLayout = errorView.findViewById(video.watchit.R.id.p_);
            secondaryButton = errorView.findViewById(video.watchit.R.id.aj4);
            tertiaryButton = errorView.findViewById(video.watchit.R.id.aj3);
            retryButton.setOnClickListener(this);
            secondaryButton.setOnClickListener(this);
            tertiaryButton.setOnClickListener(this);
        }
        ViewVisibilityUtils.setVisibility(errorView, View.VISIBLE);
        boolean isConnected = NetworkUtils.isConnected(AppContext.getContext());
        int event = isConnected ? 20020 : 20021;

        if (isConnected) {
            if (playerError == null || !playerError.isNoRetry()) {
                retryLayout.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
                // Without a stored playerError, for example after setErrorState, the default
                // message is shown.
                errorText.setText(playerError != null ? PlayerErrorUtils.getErrorMessage(playerError.getType()) : context.getString(video.watchit.R.string.agb));
                errorState = 0;
            } else {
                retryLayout.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
                errorText.setText(playerError != null ? PlayerErrorUtils.getErrorMessage(playerError.getType()) : context.getString(video.watchit.R.string.agb));
                errorState = 1;
                retryButton.setText(video.watchit.R.string.ly);
            }
        } else {
            retryLayout.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
            errorState = 2;
            errorText.setText(video.watchit.R.string.al_);
            retryButton.setText(video.watchit.R.string.i8);
            retryButton.setVisibility(View.VISIBLE);
        }


        if (getPageHost() != null) {
            getPageHost().onHolderPageClickEvent(this, this.position, getItemData(), event);
        }


    }

    /**
     * onRetryClick, onCloseClick and onNetworkSettingsClick send events 40, 5 and 22.
     */
    public void onRetryClick(View v) {
        if (getPageHost() != null) {
            getPageHost().onHolderPageClickEvent(this, position, getItemData(), 40);
        }
    }


    public void onCloseClick(View v) {
        if (getPageHost() != null) {
            getPageHost().onHolderPageClickEvent(this, position, getItemData(), 5);
        }
    }

    public void onNetworkSettingsClick(View v) {
        if (getPageHost() != null) {
            getPageHost().onHolderPageClickEvent(this, position, getItemData(), 22);
        }
    }


    public void onOverflowClick(View v) {
        // On a successful check, CommentLoginListener sends event 19 with the item.
        FollowChecker.check(item, true, new CommentLoginListener());
    }

    @Override
    public boolean isHasCoverImage() {
        return hasCoverImage;
    }

    @Override
    public PlayerControlView getPlayerControls() {
        return playerControls;
    }

    @Override
    public PressLayout getPressLayout() {
        return pressLayout;
    }


    @Override
    public View getGestureView() {
        return gestureView;
    }

    @Override
    public View findView(int id) {
        return super.getView(id);
    }

    /**
     * Only an SZContentCard with a media item binds; anything else returns early and leaves the
     * previous state. The item is bound before switchLayer so the entering layer sees it. Then
     * progress is reset to 0 and the bus events are registered.
     */
    @Override
    public void bindData(SZCard item) {
        SZItem SZItem = null;
        if (item instanceof SZContentCard) {
            SZItem = ((SZContentCard) item).getMediaItem();
        }

        if (SZItem == null) {
            return;
        }

        bindItem(SZItem);
        if (fullscreen) {
            initFullscreenViews();
            switchLayer(detailLayer);
        } else {
            switchLayer(feedLayer);
        }
        if (currentLayer != null) {
            currentLayer.onProgressUpdate(0, 0, this.item.getDuration());
        }

        if (currentLayer != null) {
            currentLayer.onItemUpdated();
        }
        EventBus.getInstance().register("item_info_updated", this);
        EventBus.getInstance().register("screen_orientation_change", this);
    }

    @Override
    public SZContentCard getNextItemCard() {
        SZCard sz = null;
        if (getPageHost() == null) {
        } else {
            sz = getPageHost().getNextItemCard(getItemData());
        }
        if (sz instanceof SZContentCard) {
            return (SZContentCard) sz;
        }
        return null;
    }

    @Override
    public View getContentView() {
        // Null until showErrorLayer first runs.
        return errorView;
    }

    @Override
    public void setStatsVisible(boolean visible) {
        feedLayer.setStatsVisible(visible);
    }

    /**
     * Marks an error without storing a PlayerException, so showErrorLayer uses its default
     * message.
     */
    @Override
    public void setErrorState() {
        playerState = STATE_ERROR;
        currentLayer.onPlayerStateChanged(playerState);
        updateLagViews(true);
    }

    @Override
    public View getHolderView() {
        return getItemView();
    }

    /**
     * Clears a set lock, then sets full screen from the visibility flag. With the page hidden,
     * only a false flag switches to the feed layer; a true flag keeps the current layer.
     * currentLayer must be non-null afterwards.
     */
    @Override
    public void onAttachedVisibility(boolean visible) {
        super.onAttachedVisibility(visible);
        if (detailViewModel != null && detailViewModel.getLockData().getValue() != null && detailViewModel.getLockData().getValue()) {
            detailViewModel.getLockData().setValue(false);
        }
        setFullscreen(visible);


        if (getPageHost() == null || !getPageHost().isPageVisible()) {
            if (!visible) {
                containerLayout.removeCallbacks(progressTask);
                switchLayer(feedLayer);
                refreshFollowState();
            }
        } else {
            containerLayout.removeCallbacks(progressTask);
            if (fullscreen) {
                initFullscreenViews();
                switchLayer(detailLayer);
                if (longVideo) {
                    detailLayer.updateLikeStyle();
                }
            } else {
                switchLayer(feedLayer);
                refreshFollowState();
            }
        }

        currentLayer.onLayerShow(true);

        updateLagViews(false);

        // Restores the buffering lag auto-hide after visibility changes.
        if (playerState == STATE_BUFFERING) {
            if (isLandscape()) {
                if (fullscreenLagView != null) {
                    fullscreenLagView.scheduleAutoHide();
                }
            } else if (portraitLagView != null) {
                portraitLagView.scheduleAutoHide();
            }
        }

        if (followCard != null) {
            followCard.setIsFullscreen(visible);
        }
    }

    @Override
    public boolean isLandscape() {
        return fullscreen;
    }

    @Override
    public void onPageEvent(int event) {
        if (getPageHost() != null) {
            getPageHost().onHolderPageClickEvent(this, getPosition(), getItemData(), event);
        }
    }

    /**
     * Sets both lag views active or inactive; either may not exist yet.
     */
    void updateLagViews(boolean visible) {
        if (fullscreenLagView != null) {
            fullscreenLagView.setActive(visible);
        }

        if (portraitLagView != null) {
            portraitLagView.setActive(visible);
        }
    }

    /**
     * true restarts the 3 second hide timer. false switches to the marker layer in landscape or
     * the portrait layer otherwise.
     */
    @Override
    public void showControls(boolean show) {
        if (show) {
            containerLayout.removeCallbacks(hideControlsTask);
            containerLayout.postDelayed(hideControlsTask, 3000);
        } else if (isLandscape()) {
            switchLayer(landDetailMarker);
        } else {
            switchLayer(portraitLayer);
        }
    }

    /**
     * Shows "position / duration" with the position part coloured. Flag 33 is
     * SPAN_EXCLUSIVE_EXCLUSIVE. For example, a formatted position of length 5 colours indexes 0 to
     * 5.
     */
    @Override
    public void onSeekProgress(long position, long duration, String title, String tip) {
        if (progressText != null) {
            String progress = DurationFormatter.format(position)
                    + " / " + DurationFormatter.format(duration);
            SpannableString spannableString = new SpannableString(progress);
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(video.watchit.R.color.rh)), 0,
                    DurationFormatter.format(position).length(), 33);
            progressText.setText(spannableString);
        }
        loadingView.stopLoading();
    }

    /**
     * Same text as onSeekProgress, but it also makes the text visible, hides feed controls and
     * cancels the hide timer while dragging.
     */
    @Override
    public void onSeekStarted(long position, long duration) {
        if (progressText != null) {
            progressText.setVisibility(View.VISIBLE);
            String progress = DurationFormatter.format(position)
                    + " / " + DurationFormatter.format(duration);
            SpannableString spannableString = new SpannableString(progress);
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(video.watchit.R.color.rh)), 0,
                    DurationFormatter.format(position).length(), 33);
            progressText.setText(spannableString);
            loadingView.stopLoading();
        }

        if (currentLayer == feedLayer) {
            feedLayer.setControlsVisible(false);
        }
        cancelHide();
    }


    /**
     * The text is hidden in every case. A live item or the overlay stops here, before the event,
     * loading and controls. Otherwise the host gets the event with the duration as data and the
     * controls' hide timer restarts.
     */
    @Override
    public void onSeekFinished(float progress, long duration, long trackingTime, int event) {

        if (progressText != null) {
            progressText.setVisibility(View.GONE);
        }
        if (item != null && item.isLive() || currentLayer == overlayLayer) {
            return;
        }

        if (getPageHost() != null) {
            getPageHost().onHolderPageClickEvent(this, position, duration, event);
        }

        if (loadingView != null) {
            loadingView.startLoading();
        }

        showControls(true);
    }

    @Override
    public void onSeekBarTouch(MotionEvent event) {
        if (getPageHost() != null) {
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    getPageHost().onHolderPageClickEvent(this, position, getItemData(), 21014);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getPageHost().onHolderPageClickEvent(this, position, getItemData(), 21015);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onPlayPauseAction() {
        if (getPageHost() != null) {
            if (playerState == STATE_COMPLETED) {
                getPageHost().onHolderPageClickEvent(this, position, getItemData(), 20023);

            } else {
                getPageHost().onHolderPageClickEvent(this, position, getItemData(), 27);
            }
        }
    }

    @Override
    public void onPrevClick() {
        if (getPageHost() != null) {
            getPageHost().onHolderPageClickEvent(this, position, getItemData(), 21009);
        }
    }

    @Override
    public void onNextClick() {
        if (getPageHost() != null) {
            getPageHost().onHolderPageClickEvent(this, position, getItemData(), 21010);
        }
    }

    @Override
    public void onFullScreenClick() {
        if (getPageHost() != null) {
            getPageHost().onHolderPageClickEvent(this, position, getItemData(), 21002);
        }
    }

    @Override
    public void onPlayBtnClick() {
        onPlayPauseAction();
    }

    /**
     * While a like for this item is pending, only a toast is shown. liked becomes true if the
     * detail activity's long-press flag is set, the detail layer is liked or the view was not
     * selected. For example, a selected view with no detail layer outside that activity gives
     * false and event 7. A long press sends 64, otherwise 7 for selected and 6 for not selected.
     */
    public void handleLike(View likeView, LikeFrom from) {
        if (!MediaLikeHelper.getInstance().isPending(getItemData().getId())) {
            boolean isSelected = likeView.isSelected();
            boolean detailLike = false;
            if (getContext() instanceof DetailFeedListActivity) {
                detailLike = new ViewModelProvider((DetailFeedListActivity) getContext()).get(EventViewModel.class).getDetailV2LongPressLike();
                if (!isSelected) {
                    PostSettingsHelper.showTip((DetailFeedListActivity) getContext());
                }
            }

            if (detailLike || (detailLayer != null && detailLayer.isLiked()) || !isSelected) {
                liked = true;
            } else {
                liked = false;
            }

            if (getPageHost() != null) {
                if (from == LikeFrom.LONG_PRESS) {
                    getPageHost().onHolderPageClickEvent(this, position, getItemData(), 64);
                } else {
                    getPageHost().onHolderPageClickEvent(this, position, getItemData(), isSelected ? 7 : 6);
                }
            }
        } else {
            ToastUtils.show(video.watchit.R.string.a0q, 0);
        }
    }

    /**
     * Returns true only when a request was started. Offline fails at once with a reported 400.
     * Logged out stashes the comment and opens login. Otherwise the reply is sent and its result
     * and elapsed time are reported.
     */
    @Override
    public boolean submitComment(String statsPath, String message, String sourcePortal, Comment2 comment) {

        // Mutable holder the anonymous consumers can write; it receives the subscribe time.
        final AtomicLong logId = new AtomicLong();
        Pair<Boolean, Boolean> pairNet = NetUtils.getNetworkState(AppContext.getContext());
        final boolean isLandscape = isLandscape();

        // Both network flags false counts as offline.
        if (!pairNet.first && !pairNet.second) {
            currentLayer.onCommentFailed();
            reportRequestResult(statsPath, 0, new MobileClientException(400, "disconnected"), isLandscape);
            return false;
        }

        if (!UserManager.getInstance().isLoggedIn()) {
            pendingSource = message;
            pendingStatsPath = statsPath;
            pendingLoginPortal = sourcePortal;
            currentLayer.onCommentLoginRequired();
            onLoginRequired(sourcePortal);
            return false;
        }

        pendingSource = null;
        pendingStatsPath = null;
        pendingLoginPortal = null;

        currentLayer.onCommentSending();

        String cookie = item != null ? item.getCookie() : null;
        // Success and failure reach the layer that is current when the reply arrives, not when it
        // was sent.
        Disposable disposable = feedRepository.submitReply(item.getId(), null, message, comment, cookie)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable subscription) {
                        logId.set(System.currentTimeMillis());
                    }
                })
                .subscribe(new Consumer<Comment2>() {
                    @Override
                    public void accept(Comment2 result) {
                        currentLayer.onCommentSuccess(result);
                        reportRequestResult(statsPath, System.currentTimeMillis() - logId.get(), null, isLandscape);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        currentLayer.onCommentFailed();
                        reportRequestResult(statsPath, System.currentTimeMillis() - logId.get(), throwable, isLandscape);
                    }
                });

        disposables.add(disposable);

        return true;
    }

    /**
     * Non-cancelable login with request code 1633; its result arrives through onLoginSuccess or
     * onLoginCancel.
     */
    @Override
    public void onLoginRequired(String portal) {
        LoginConfig.Builder configBuilder = new LoginConfig.Builder();
        configBuilder.setCancelable(false);
        configBuilder.setRequestCode(1633);
        configBuilder.setTitle(CommentLoginMessages.Companion.readSendMsg());
        configBuilder.setPortal(portal);
        LoginManager.login(getContext(), configBuilder.build());
    }

    @Override
    public PveStatsBuilder createRouteBuilder() {
        PveStatsBuilder pveStatsBuilder = toRouteBuilder();
        pveStatsBuilder.append("/x");
        return pveStatsBuilder;
    }

    /**
     * The logId argument is written as the duration. The result code is "200" without a throwable,
     * the error of a MobileClientException, or "-1" otherwise. The offline path therefore reports
     * "400", "disconnected" and 0.
     */
    public void reportRequestResult(String statsPath, long logId, Throwable throwable, boolean isLandscape) {
        StatsEvent.Builder builder = new StatsEvent.Builder();
        if (getContext() instanceof StatsTracker) {
            builder.setStatsTracker((StatsTracker) getContext());
        }
        PveStatsBuilder pveStatsBuilder = toRouteBuilder();
        pveStatsBuilder.append(statsPath);
        builder.setPve(pveStatsBuilder.build());
        Map<String, Object> extras = new HashMap<String, Object>();
        // Uses getSZItem without a null check, so an item must be bound.
        extras.put("content_id", getSZItem().getId());
        extras.put("item_type", getSZItem().getItemType());
        extras.put("content_style", isLandscape ? "landscape" : "vertical");
        builder.setExtras(extras);

        int error = -1;
        if (throwable instanceof MobileClientException) {
            error = ((MobileClientException) throwable).error;
        }
        builder.setResultCode(throwable == null ? "200" : String.valueOf(error));
        builder.setDuration(String.valueOf(logId));
        builder.setAction("reply");
        builder.setResultMessage(throwable == null ? "OK" : (!TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : "ERROR"));
        StatsReporter.reportEvent(builder.build());

    }

    @Override
    public void onTextClick(String comment, boolean isLockTouch) {
        if (getPageHost() != null) {
            getPageHost().onHolderPageClickEvent(this, position, comment, 21048);
        }
    }

    /** An emoji sent on this video: its path, the emoji, the action and an optional extra. */
    public void reportEmoji(String path, String emoji, String action, String extra) {
        ClickStatsBean bean = buildContentStats(path, fullscreen);
        bean.action = action;
        bean.putExtra("emoji", emoji);
        // The extra key is written only when extra is non-null.
        if (extra != null) {
            bean.putExtra("extra", extra);
        }
        StatsReporter.report(bean);
    }

    /**
     * Content id and type are added only when an item is bound; the style is added always.
     */
    public ClickStatsBean buildContentStats(String path, boolean isLandscape) {

        ClickStatsBean bean = new ClickStatsBean(getContext());
        PveStatsBuilder builder = toRouteBuilder();
        builder.append(path);

        bean.pve = builder.build();
        if (getSZItem() != null) {
            bean.putExtra("content_id", getSZItem().getId());
            bean.putExtra("item_type", getSZItem().getItemType());
        }
        bean.putExtra("content_style", isLandscape ? "landscape" : "vertical");
        return bean;
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        if (currentLayer != null) {
            currentLayer.onLoginSuccess();
        }

        // Replays the stashed comment. Because login has now succeeded, submitComment clears the
        // pending fields.
        if (!TextUtils.isEmpty(pendingSource)) {
            submitComment(pendingStatsPath, pendingSource, pendingLoginPortal, null);
        }
    }

    @Override
    public void onLoginStart() {
        // Start and cancel share event 21016, with true or false as data.
        getPageHost().onHolderPageClickEvent(this, position, true, 21016);
    }

    @Override
    public void onLoginCancel() {
        getPageHost().onHolderPageClickEvent(this, position, false, 21016);
    }

    /**
     * Result of the follow check from onOverflowClick; a failure sends nothing.
     */
    private class CommentLoginListener implements FollowChecker.Callback {
        @Override
        public void onResult(boolean success) {
            if (success) {
                getPageHost().onHolderPageClickEvent(ImmersiveVideoHolder.this, getPosition(), item, 19);
            }
        }
    }

    @Override
    public void onLogoutSuccess() {
        super.onLogoutSuccess();
        if (currentLayer != null) {
            currentLayer.onLogoutSuccess();
        }
    }

    /**
     * onPause unbinds the current layer and onResume shows it again without the full-show flag.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (currentLayer != null) {
            currentLayer.onUnbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentLayer != null) {
            currentLayer.onLayerShow(false);
        }
    }


    @Override
    public void onLongPess(View likeView) {
        // Long press never unlikes: an already selected view is ignored.
        if (likeView.isSelected()) {
            return;
        }
        handleLike(likeView, LikeFrom.LONG_PRESS);
    }


    @Override
    public void onLongPressUnused(View likeView) {
        if (getPageHost() != null) {
            getPageHost().onHolderPageClickEvent(this, position, getItemData(), 21011);
        }
        updateLagViews(false);
    }


    @Override
    public void onCommentClick() {
        if (getPageHost() != null) {
            getPageHost().onHolderPageClickEvent(this, position, getItemData(), 8);
        }
    }

    /**
     * Shows the follow card only while start <= position < start + duration, for an unfollowed
     * account. A negative start turns it off. For start 5000 and duration 3000, position 4000
     * hides it, 6000 shows it, and 8000 dismisses it and marks it for next time.
     */
    private void updateFollowCard(long position) {
        if (item.getFollowCardConfig().getShowStart() < 0 || position < item.getFollowCardConfig().getShowStart()
                || item.getSubscriptionAccount() == null
                || FollowManager.getInstance().isFollowed(item.getSubscriptionAccount())) {
            if (followCard != null && followCard.isShow()) {
                followCard.dismiss();
            }
            return;
        }

        // Inflated once and kept hidden until show.
        if (followCard == null) {
            ViewStub stub = (ViewStub) getView(video.watchit.R.id.vm);
            followCard = (FollowCardView) stub.inflate();
            followCard.setVisibility(View.GONE);
        }

        if (followCard == null) {
            return;
        }

        if (position >= item.getFollowCardConfig().getShowStart() + item.getFollowCardConfig().getShowDuration()) {
            followCard.dismiss();
            followCard.setShowNextTime(true);
        } else if (followCard.shouldShowThisTime()) {
            // Binding and listeners are attached once per card.
            if (!followCard.isBind()) {
                followCard.bindView(item, isLandscape(), getRequestManager());
                followCard.setAvatarClickListener(new AvatarClickListener());
                followCard.setFollowClickListener(new OnFollowClick());
            }
            followCard.show();
        }
    }

    /**
     * Current resolution label; reset clears it to empty.
     */
    String resolution = "";
    /**
     * Resolution actions from the detail layer, handled like notifySwitchResolution and
     * notifyUpdateResolution.
     */
    private final LikeActionListener resolutionCallback = new HolderLikeActionListener(this) {
        @Override
        public void onSwitchResolution(boolean auto, String resolution) {
            loadingView.startLoading();
            updateLagViews(true);
        }

        @Override
        public void onUpdateResolution(boolean auto, String resolution) {
            playerControls.updateResolutionView(auto, resolution);
            if (detailLayer != null) {
                detailLayer.setTip(auto, resolution);
            }

            if (portraitLagView != null) {
                portraitLagView.bind(item, resolution, ImmersiveVideoHolder.this);
            }
            if (fullscreenLagView != null) {
                fullscreenLagView.bind(item, resolution, ImmersiveVideoHolder.this);
            }

            ImmersiveVideoHolder.this.resolution = resolution;
        }
    };


    @Override
    public PveStatsBuilder getStatsBuilder() {
        return toRouteBuilder();
    }

    /** The lag tip's offer taken: the player in this page switches to its resolution. */
    @Override
    public void onLagAction(String msg, boolean isResolution) {
        // Index 0 is where insertVideoView places the player; any other child is ignored.
        View player = containerLayout.getChildAt(0);
        if (player instanceof com.talnero.siplayer.VideoPlayerView) {
            funu.LagActionHandler.handle((com.talnero.siplayer.VideoPlayerView) player, msg, isResolution);
        }
    }

    /** The resolution choice is in the page's full-screen menu (command 21039). */
    @Override
    public void onResolutionClick(View view) {
        onPageEvent(21039);
    }

    @Override
    public boolean isPlaying() {
        return playerState == STATE_PLAYING;
    }

    @Override
    public View getPlayIconView() {
        return playerControls.findViewById(video.watchit.R.id.mg);
    }

    @Override
    public View getPortraitLayout() {
        return bottomBar;
    }

    @Override
    public View getContainerView() {
        return containerLayout;
    }

    @Override
    public boolean isLiked() {
        return liked;
    }

    @Override
    public View getResolutionView() {
        return playerControls.getResolutionView();
    }

    /**
     * Inflates the overlay stub and creates the presenter once, then shows it and hides the follow
     * card. While it is current, toggleLayer and onSeekFinished do nothing.
     */
    @Override
    public void showOverlay() {
        super.showOverlay();

        ViewStub overlayStub = this.rootView.findViewById(video.watchit.R.id.ail);
        if (overlayStub != null) {
            overlayStub.inflate();
        }

        if (overlayLayer == null) {
            overlayLayer = new EndPagePresenter(this);
        }

        switchLayer(overlayLayer);

        if (followCard != null) {
            followCard.dismiss();
        }
    }

    private class AvatarClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Avatar sends 50; the follow button sends 20120, the same as a card follow.
            if (getPageHost() != null) {
                getPageHost().onHolderPageClickEvent(ImmersiveVideoHolder.this, getPosition(), getItemData(), 50);
            }
        }
    }

    public class OnFollowClick implements FollowStatusView.FollowClickListener {

        @Override
        public void onFollowClick() {
            if (getPageHost() != null) {
                getPageHost().onHolderPageClickEvent(ImmersiveVideoHolder.this, getPosition(), getItemData(), 20120);
            }
        }
    }

    @Override
    public void showFeedLayer() {
        switchLayer(feedLayer);
    }

    /**
     * Applies only to this item's account and only while the detail layer is shown.
     */
    @Override
    public void showFollowProgress(SZSubscriptionAccount account) {

        SZSubscriptionAccount eventAccount = item.getSubscriptionAccount();
        if (eventAccount != null && eventAccount.getId().equals(account.getId())) {
            if (currentLayer == detailLayer && detailLayer != null) {
                detailLayer.onFollowProgressOf(account);
            }
        }
    }

    /**
     * A follow now in effect sends 21044. The detail layer is updated only while it is current.
     */
    @Override
    public void updateFollowStatus(SZSubscriptionAccount account, Throwable error) {
        SZSubscriptionAccount eventAccount = item.getSubscriptionAccount();
        if (eventAccount != null && eventAccount.getId().equals(account.getId())) {
            if (account.isFollowed() && getPageHost() != null) {
                getPageHost().onHolderPageClickEvent(this, getPosition(), getItemData(), 21044);
            }
            if (currentLayer == detailLayer && detailLayer != null) {
                detailLayer.updateFollowState(account, true);
            }
        }
    }
}
