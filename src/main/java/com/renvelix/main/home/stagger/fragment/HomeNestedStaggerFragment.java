/*
 * Shows one channel of a home tab's staggered feed inside a navigation container, and keeps
 * loading, cache, visibility and stats in step with its host. onCreate finds a cache scope and a
 * refresh callback on the parent fragment or activity, and parseArgs reads the channel and tab
 * identity, which then keys the cache, stats pages and visibility checks. Local loads read a
 * one-shot language preload slot first, then the channel's feed cache. Event 607 on a visible,
 * loaded list starts a refresh flagged as back-key driven, which tags cards, picks the load portal
 * and shows an update tip. Opening a detail page snapshots the visible cards, whose media items
 * are preloaded on resume.
 */
package com.renvelix.main.home.stagger.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvelix.main.MainLoadStepStats;
import com.renvelix.main.event.OnHomePageScrollEvent;
import com.renvelix.main.home.stagger.adapter.StaggerNestedFeedAdapter;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.event.IEventData;
import com.talnero.base.fragment.ErrorConfigFactory;
import com.talnero.base.fragment.LoadPortal;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.util.NetworkStatusCard.ErrorConfig;
import com.talnero.base.widget.pulltorefresh.ActionPullToRefreshRecyclerView;
import com.talnero.common.widget.NestScrollFixPull2Refresh;
import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;
import com.talnero.core.stats.StatsReporter;
import com.talnero.entity.NaviEntity;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.rmi.entity.feed.SZFeedEntity;
import com.talnero.siplayer.preload.PreloadManager;
import com.talnero.stats.ChannelStats;
import com.talnero.stats.LoadResultStats;
import com.talnero.stats.StatsInfo;
import com.talnero.video.feed.CollectionJsonBuilder;
import com.talnero.video.stagger.StaggerFeedFragment;
import com.talnero.video.stagger.helper.StaggerCardHelper;

import funu.ChannelTabHost;
import funu.EventBus;
import funu.FeedCacheScope;
import funu.NaviPageCallback;
import funu.PageRecorder;
import funu.PveStatsBuilder;
import funu.TabNameProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import video.watchit.R;

/**
 * User-initiated loads are bracketed for the parent container: loadNetData reports a start, and
 * onResponse or onNetErrorOrigin report the finish through mNaviPageCallback.
 */
public class HomeNestedStaggerFragment extends StaggerFeedFragment {

    /**
     * Read from the "nv_entity" argument; its id is the channel id, cache key and stats suffix,
     * and when it is null those all use "".
     */
    private NaviEntity mNaviEntity;

    /**
     * Stays null when neither the parent fragment nor the activity implements FeedCacheScope;
     * isNeedRefresh and beforeProcessData check for that.
     */
    FeedCacheScope mICacheScope;
    // card preload.
    protected boolean mFromLangPreload;
    /**
     * Set by getCardsFromCache when the channel feed cache supplied cards and cleared in
     * onLocalResponse; while true, shouldShowRefreshCount returns false.
     */
    protected boolean mFromLocalCache;
    /**
     * Cards in the visible range at the moment a detail page was opened; onResume preloads their
     * media items.
     */
    private List<SZCard> mPreloadCards;

    // nested container callback.
    NaviPageCallback mNaviPageCallback;

    //record main tab position;
    private int mPagePosition = -1;
    /**
     * Defaults to true; the argument may turn it off for the first load only, because
     * updateAdapterData sets it back to true after data arrives.
     */
    private boolean mShouldShowProgressBarFirst = true;
    /**
     * Matched against the current main tab name, and chooses the stats module prefix in
     * getModulePrefix.
     */
    private String mBottomTabName;

    /**
     * An empty value makes isCurrentTopTab accept any top tab.
     */
    private String mTopTabName;
    // card preference change callback.
    private boolean mShouldPreferenceLoad;
    /**
     * Set by loadNetForBackRefresh and cleared after the next user net response or user net error;
     * while set, loads use LOAD_BACK_PRESSED, cards are tagged NETWORK_BACKKEY, and the normal
     * refresh count tip is suppressed.
     */
    private boolean mIsRefreshTriggeredBackPressed;

    /**
     * Set when a content card opens the detail page; onResume consumes it once to restart prefetch
     * over the visible range.
     */
    private boolean isTurnToVideoPage = false; // 判断是否启播了视频播放页

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment is preferred over the activity as cache scope, while the page
        // callback is taken only from the parent fragment.
        if (getParentFragment() instanceof FeedCacheScope) {
            mICacheScope = (FeedCacheScope) getParentFragment();
        } else if (getActivity() instanceof FeedCacheScope) {
            mICacheScope = (FeedCacheScope) getActivity();
        }
        if (getParentFragment() instanceof NaviPageCallback) {
            mNaviPageCallback = (NaviPageCallback) getParentFragment();
        }
        // Paired with the unregister in onDestroy, so profile changes stop reaching this fragment
        // after it is destroyed.
        EventBus.getInstance().registerChangedListener("profile_change", this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Later responses and errors check this field for null before notifying the parent.
        mNaviPageCallback = null;
        EventBus.getInstance().unregisterChangedListener("profile_change", this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Work is done only when this channel is the one on screen: preload the stored snapshot,
        // then, once after returning from a detail page, restart prefetch.
        if (isCurrentFragmentVisible()) {
            handleVideoPreload(false);
            if (isTurnToVideoPage) {
                isTurnToVideoPage = false;
                // The pair holds the first and last visible adapter positions.
                StaggerCardHelper.INSTANCE.startPrefetch(this, getRecyclerView(), getAdapter(), getChannelId(),
                        new kotlin.Pair<Integer, Integer>(Integer.valueOf(getFirstVisiblePosInRecyclerView()),
                                Integer.valueOf(getLastVisiblePosInRecyclerView())));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActionPullToRefreshRecyclerView refreshLayout = getRefreshLayout();
        if (refreshLayout instanceof NestScrollFixPull2Refresh) {
            NestScrollFixPull2Refresh pullToRefreshLayout = (NestScrollFixPull2Refresh) refreshLayout;
            // The refresh layout gets the parent as its acceptor only when the layout is a
            // NestScrollFixPull2Refresh and the callback implements Pull2RefreshAcceptable.
            if (mNaviPageCallback instanceof NestScrollFixPull2Refresh.Pull2RefreshAcceptable) {
                pullToRefreshLayout.setPull2RefreshAcceptable((NestScrollFixPull2Refresh.Pull2RefreshAcceptable) mNaviPageCallback);
            }
        }
    }

    @Override
    protected void parseArgs(Bundle bundle) {
        super.parseArgs(bundle);

        // A null bundle keeps the defaults: position -1, progress bar shown, tab names and navi
        // entity null.
        if (bundle == null) {
            return;
        }

        // A missing key gives 0 from getInt.
        mPagePosition = bundle.getInt("nv_page_position");
        mShouldShowProgressBarFirst = bundle.getBoolean("show_progressbar_first", true);
        mBottomTabName = bundle.getString("main_tab_name");
        mTopTabName = bundle.getString("key_top_tab_name");
        mNaviEntity = (NaviEntity) bundle.getSerializable("nv_entity");
        if (mNaviEntity != null) {
            mCollectionValue = mNaviEntity.getValue();
        }

        // A referrer built from the bottom tab name and collection value is set only when none was
        // given.
        if (TextUtils.isEmpty(getReferrer())) {
            setReferrer(CollectionJsonBuilder.build(mBottomTabName, mCollectionValue));
        }
    }

    @Override
    protected StatsInfo createStatsInfo() {
        ChannelTabHost channelTabHost = null;
        // The host is looked up in the same order as the cache scope; without one the base stats
        // info is used.
        if (getParentFragment() != null && getParentFragment() instanceof ChannelTabHost) {
            channelTabHost = (ChannelTabHost) getParentFragment();
        } else if (getActivity() instanceof ChannelTabHost) {
            channelTabHost = (ChannelTabHost) getActivity();
        }
        if (channelTabHost != null) {
            return channelTabHost.getStatsInfo(mCollectionValue);
        }
        return super.createStatsInfo();
    }

    @Override
    protected boolean shouldShowProgressBar() {
        return mShouldShowProgressBarFirst;
    }

    @Override
    protected void showEmptyView(boolean isNeedShow) {
        // The empty and error views go through StaggerLaunchStats; the package-visible Super
        // methods below give direct access to the base behavior this override bypasses.
        StaggerLaunchStats.showEmptyViewStats(this, isNeedShow);
    }

    @Override
    protected void showErrorView(boolean isNeedShow) {
        StaggerLaunchStats.showErrorViewStats(this, isNeedShow);
    }

    /**
     * Final entry point into the base empty view, skipping the override above.
     */
    final void showEmptyViewSuper(boolean isNeedShow) {
        super.showEmptyView(isNeedShow);
    }

    /**
     * Final entry point into the base error view, skipping the override above.
     */
    final void showErrorViewSuper(boolean isNeedShow) {
        super.showErrorView(isNeedShow);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_home_nested_stagger;
    }

    @Override
    protected CommonPageAdapter<SZCard> createAdapter() {
        return new StaggerNestedFeedAdapter(getRequestManager(), getImpressionTracker());
    }

    @Override
    public StaggerNestedFeedAdapter getAdapter() {
        // The cast holds because createAdapter builds a StaggerNestedFeedAdapter.
        return (StaggerNestedFeedAdapter) super.getAdapter();
    }

    @Override
    protected String getChannelId() {
        return getNaviId();
    }

    public NaviEntity getNaviEntity() {
        return mNaviEntity;
    }

    String getNaviId() {
        // With no navi entity this returns "", so the stats page becomes "home_tab_" and the PVE
        // area "/".
        return mNaviEntity != null ? mNaviEntity.getId() : "";
    }

    protected Pair<Boolean, SZFeedEntity> getCardsFromCache() {
        SZFeedEntity cards = null;
        // The language-select preload slot is checked first and emptied right after the read, so
        // those cards are used only once; otherwise the channel feed cache is tried.
        if ((cards = (SZFeedEntity) mICacheScope.get(getNaviId(), "lang_select_preload")) != null) {
            mFromLangPreload = true;
            mICacheScope.put(getNaviId(), "lang_select_preload", null);
        } else if ((cards = (SZFeedEntity) mICacheScope.getFeedData(getNaviId())) != null) {
            mFromLocalCache = true;
        }
        if (cards != null) {
            // The result pairs the scope's need-refresh answer with the cached entity; null means
            // no cache hit.
            return Pair.create(mICacheScope.needFeedRefresh(getNaviId()), cards);
        }
        return null;
    }

    @Override
    public List<SZCard> loadLocal() throws Exception {
        Pair<Boolean, SZFeedEntity> cardsFromCache = getCardsFromCache();
        if (cardsFromCache != null) {
            // Kept so beforeProcessData can write the entity back to the feed cache.
            mLastFeedEntity = cardsFromCache.second;
            return cardsFromCache.second.getCards();
        }
        return null;
    }

    @Override
    public void onNetError(boolean isFromUser, Throwable error) {
        StaggerLaunchStats.onNetErrorStats(this, isFromUser, error);
    }

    final void onNetErrorOrigin(boolean isFromUser, Throwable error) {
        // For a user load the parent hears a failed finish before base error handling; the
        // back-press flag is then cleared so the next user refresh is not treated as back-key
        // driven.
        if (mNaviPageCallback != null && isFromUser) {
            mNaviPageCallback.notifyNaviPageRefreshFinish(false, false);
        }
        super.onNetError(isFromUser, error);
        if (isFromUser) {
            mIsRefreshTriggeredBackPressed = false;
        }
    }

    protected boolean isRefreshFromBackKey() {
        return mIsRefreshTriggeredBackPressed;
    }

    @Override
    protected ErrorConfig getErrorConfig() {
        return ErrorConfigFactory.getDefaultErrorConfig();
    }

    @Override
    public boolean onEvent(int id, IEventData eventData) {
        // Event 607 is handled by handleHomeBackPressedToExit, whose result is returned.
        if (id == 607) {
            return handleHomeBackPressedToExit();
        }
        return super.onEvent(id, eventData);
    }

    @Override
    public boolean isEventTarget(int id, IEventData data) {
        switch (id) {
            // Events 9 and 607 are accepted only by the channel fragment currently visible in both
            // the top and bottom tab.
            case 9:
            case 607: {
                return isCurrentFragmentVisible();
            }
            default:
                break;
        }
        return super.isEventTarget(id, data);
    }


    @Override
    public void onListenerChange(String key, Object obj) {
        super.onListenerChange(key, obj);
        if ("profile_change".equals(key)) {
            userPreferenceChanged();
        }
    }

    @Override
    public void onMainTabPageChanged(String stackName) {
        super.onMainTabPageChanged(stackName);
        // for ad.
        EventBus.getInstance().notifyChanged("TAB_CHANGED_FOR_AD", stackName);

        // A pending profile change is applied when the user comes back to this bottom tab while
        // this channel is visible.
        if (stackName.equals(mBottomTabName) && isCurrentFragmentVisible() && mShouldPreferenceLoad) {
            scrollToBeginAndRefresh();
        }
    }

    @Override
    public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onRecyclerScrolled(recyclerView, dx, dy);
        // The total vertical offset from the top of the list is sent with event 628.
        int totalScroll = recyclerView.computeVerticalScrollOffset();
        dispatchEvent(628, new OnHomePageScrollEvent(false, totalScroll));
    }

    @Override
    protected boolean isNeedRefresh() {
        // A pending preference change forces a refresh; otherwise the cache scope decides, and the
        // base rule applies only without a scope.
        if (mShouldPreferenceLoad) {
            return true;
        }
        if (mICacheScope != null) {
            return mICacheScope.needFeedRefresh(getNaviId());
        }
        return super.isNeedRefresh();
    }

    @Override
    protected boolean isHomeChannelTab() {
        return true;
    }

    protected boolean isCurrentFragmentVisible() {
        // All four checks must hold: visible hint, fragment shown, matching bottom tab, and
        // matching or unset top tab.
        return getUserVisibleHint()
                && isVisible()
                && isCurrentBottomTab()
                && isCurrentTopTab();
    }

    private boolean isCurrentBottomTab() {
        // A null mBottomTabName never matches.
        return TabNameProvider.getCurrentMainTabName().equals(mBottomTabName);
    }

    private boolean isCurrentTopTab() {
        if (TextUtils.isEmpty(mTopTabName)) {
            return true;
        }
        return TabNameProvider.getCurrentTopTabName().equals(mTopTabName);
    }

    @Override
    protected String getStatsPage() {
        // For a navi id "music" this gives "home_tab_music", the PVE area "/music" and the portal
        // prefix "home_card_music_".
        return "home_tab_" + getNaviId();
    }

    @Override
    protected String getPVEPage() {
        return "/ShareHome";
    }

    @Override
    protected String getPVEArea() {
        return "/" + getNaviId();
    }

    @Override
    protected LoadPortal getNetLoadPortal(boolean isFromUser) {
        // Back-press refresh takes precedence over a retry click; loads not started by the user
        // always use the base portal.
        if (isFromUser && mIsRefreshTriggeredBackPressed) {
            return LoadPortal.LOAD_BACK_PRESSED;
        }
        if (isFromUser && isRefreshRetry()) {
            return LoadPortal.LOAD_REFRESH_CLICK;
        }
        return super.getNetLoadPortal(isFromUser);
    }

    @Override
    protected String getPortalPrefix() {
        return "home_card_" + getNaviId() + "_";
    }

    protected String getModulePrefix() {
        String moduleName = null;
        // Only the "m_home" and "m_movie" bottom tabs get a prefix; a null prefix makes
        // statsLoadResult and statsChannelTabShow skip their reports.
        if ("m_home".equals(mBottomTabName)) {
            moduleName = "Home_";
        } else if ("m_movie".equals(mBottomTabName)) {
            moduleName = "Movie_";
        }
        return moduleName;
    }

    @Override
    protected void statsLoadResult(String stage, int loadedSize, String nativeCacheState, LoadPortal loadPortal) {
        String modulePrefix = getModulePrefix();
        if (modulePrefix != null) {
            LoadResultStats.collectLoadResult(modulePrefix, loadPortal, stage, loadedSize, nativeCacheState, getStatsPage(), "mainarea");
        }
    }

    @Override
    public boolean loadNetData(String from) {

        boolean result = super.loadNetData(from);
        // The parent hears a refresh start only when the base load started and no source was
        // given.
        if (result && from == null) {
            if (mNaviPageCallback != null) {
                mNaviPageCallback.notifyNaviPageRefreshStart();
            }
        }
        return result;
    }

    @Override
    protected void updateAdapterData(CommonPageAdapter<SZCard> adapter, final List<SZCard> data,
                                     boolean isSuccess, boolean forceRefresh) {
        super.updateAdapterData(adapter, data, isSuccess, forceRefresh);

        // The count tip follows the adapter update, so it reflects the new data.
        if (shouldShowRefreshCount(isSuccess)) {
            showRefreshCountTip();
        }

        // not first init.
        if (!mShouldShowProgressBarFirst) {
            // After any update, later loads show the progress bar even if the argument hid it for
            // the first one.
            mShouldShowProgressBarFirst = true;
        }
    }

    protected boolean recheckShowRefreshCountTip() {
        return true;
    }

    protected boolean shouldShowRefreshCount(boolean isSuccess) {
        // A successful net refresh that is not back-key driven and not served from the feed cache
        // shows the tip; back-key refreshes use tryShowBackRefreshUpdateCountTip instead.
        return !isRefreshFromBackKey() && isSuccess && !mFromLocalCache;
    }

    @Override
    protected void beforeProcessData(boolean isFromLocalCache, boolean isFromUser, List<SZCard> resultCards) {
        // When shouldCacheWhenProcess holds (by default, local and user both true), the last feed
        // entity is stored in the cache wrapped in a new SZFeedEntity built from it.
        if (shouldCacheWhenProcess(isFromLocalCache, isFromUser) && mICacheScope != null && getLastFeedEntity() != null) {
            mICacheScope.putFeedData(getNaviId(), getLastFeedEntity() == null ? null : new SZFeedEntity(getLastFeedEntity()));
        }
        super.beforeProcessData(isFromLocalCache, isFromUser, resultCards);

        // handleBeforeProcessData receives isFromLocalCache as its first flag, so play guides and
        // back-key tags depend on that value.
        handleBeforeProcessData(isFromLocalCache, resultCards);
    }

    protected boolean shouldCacheWhenProcess(boolean isFromLocalCache, boolean isFromUser) {
        return isFromLocalCache && isFromUser;
    }

    @Override
    protected void afterProcessData(boolean isFromLocalCache, boolean isFromUser, List<SZCard> resultCards) {
        super.afterProcessData(isFromLocalCache, isFromUser, resultCards);

        // The prefetch helper learns the page index, the source of the cards, and the cards
        // themselves.
        StaggerCardHelper.INSTANCE.onChannelCardsLoaded(getChannelId(),
                isFromUser, isFromLocalCache, getPageIndex(), resultCards);
    }

    @Override
    protected boolean isSupportRefreshTip() {
        return true;
    }

    @Override
    protected void onRefreshTipShowed() {
        super.onRefreshTipShowed();

        // The "/ShareHome/Fall/Update" show is reported only when the "content_update_tip" config
        // is on; it defaults to off.
        if (ConfigHelper.getBoolean(AppContext.getContext(), "content_update_tip", false)) {
            PveStatsBuilder builder = PveStatsBuilder.create("/ShareHome");
            builder.append("/Fall");
            builder.append("/Update");

            funu.StatsReporter.reportShow(builder.build());
        }
    }

    private void showRefreshCountTip() {
        if (mRecyclerView != null) {
            // Posting runs the tip after the current adapter update returns.
            mRecyclerView.post(new RefreshCountTipRunnable(this));
        }
    }

    @Override
    public void onLocalResponse(List<SZCard> cards) {
        super.onLocalResponse(cards);
        // Both source flags are cleared once the local response is handled, so they describe only
        // that response.
        mFromLocalCache = false;
        mFromLangPreload = false;
    }

    @Override
    public void onNetResponse(boolean fromUser, List<SZCard> cards) {
        super.onNetResponse(fromUser, cards);
        // A net response consumes any pending profile-change refresh and the language preload
        // flag.
        mShouldPreferenceLoad = false;
        mFromLangPreload = false;

        // handle back pressed refresh update bar.
        if (fromUser && mIsRefreshTriggeredBackPressed) {
            tryShowBackRefreshUpdateCountTip(cards);
            mIsRefreshTriggeredBackPressed = false;
        }
    }

    @Override
    public void onResponse(boolean isSuccess, boolean isFromUser, final List<SZCard> cards) {
        // The parent is told the user refresh finished before any scroll or data delivery.
        if (mNaviPageCallback != null && isFromUser) {
            mNaviPageCallback.notifyNaviPageRefreshFinish(true, false);
        }
        boolean postTask = false;
        // After a reconnect-triggered refresh that succeeds with cards while the list is scrolled
        // down, the list scrolls to the top first and delivery waits for a main-thread post; at
        // the top, canScrollVertically(-1) is false and the response is delivered at once.
        if (mIsRefreshTriggeredNetworkConnected && isSuccess && isFromUser && getRecyclerView() != null
                && getRecyclerView().canScrollVertically(-1) && cards != null && !cards.isEmpty()) {
            scrollToBegin();
            postTask = true;
        }
        if (postTask) {
            // deliver the response after the scroll to the top has been handled.
            new Handler(Looper.getMainLooper()).post(new ResponseTask(this, isSuccess, isFromUser, cards));
        } else {
            super.onResponse(isSuccess, isFromUser, cards);
        }
    }

    /**
     * Called by ResponseTask to run the base response handling after the deferred post.
     */
    void onResponseSuper(boolean isSuccess, boolean isFromUser, List cards) {
        super.onResponse(isSuccess, isFromUser, cards);
    }

    @Override
    protected boolean turnToVideoPlayDetailPage(BaseRecyclerViewHolder holder, SZItem item, String portal, String contentPortal) {
        boolean isSuccess = super.turnToVideoPlayDetailPage(holder, item, portal, contentPortal);

        if (isSuccess) {
            // Only content cards record exposure and the detail-page flag, but any successful open
            // snapshots the visible cards for preload.
            if (holder != null && holder.getData() instanceof SZContentCard) {
                SZContentCard szContentCard = (SZContentCard) holder.getData();
                StaggerCardHelper.INSTANCE.onCardExposed(szContentCard);
                isTurnToVideoPage = true;
            }
            handleVideoPreload(true);
        }

        return isSuccess;
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();

        // Tab exposure is reported here only when the fragment is already visible at view
        // creation; later visibility is reported from onUserVisibleHintChanged.
        if (getUserVisibleHint()) {
            statsChannelTabShow();
        }
    }

    @Override
    protected void onUserVisibleHintChanged(boolean isVisible) {
        super.onUserVisibleHintChanged(isVisible);

        // Exposure needs the view to exist, because statsChannelTabShow reads the portal and stats
        // page.
        if (isViewCreated() && isVisible) {
            // statistics channel tab exposure.
            statsChannelTabShow();
        }
        if (isVisible) {
            handleViewVisible();
        }
        // for ad.
        EventBus.getInstance().notifyChanged("HINT_TAB_CHANGED_FOR_AD", isVisible);
    }

    @Override
    public void onSameTabSelected() {
        // When the parent accepts an extra action, the base same-tab handling is handed to it as a
        // SameTabSelectTask; otherwise it runs at once.
        if (mNaviPageCallback instanceof NestScrollFixPull2Refresh.Pull2RefreshAcceptable) {
            NestScrollFixPull2Refresh.Pull2RefreshAcceptable pull2RefreshAcceptable = (NestScrollFixPull2Refresh.Pull2RefreshAcceptable) mNaviPageCallback;
            if (pull2RefreshAcceptable.extraActionAcceptable()) {
                pull2RefreshAcceptable.doExtraAction(new SameTabSelectTask(this));
                return;
            }
        }
        super.onSameTabSelected();
    }

    void onSameTabSelectedSuper() {
        super.onSameTabSelected();
    }

    protected boolean shouldShowPlayGuide() {
        // With false here, handleBeforeProcessData never marks a play guide in this class;
        // subclasses may override it.
        return false;
    }

    private void handleBeforeProcessData(boolean isSuccess, List<SZCard> cards) {
        // index works as a flag: the first content card with a short or long video gets the guide,
        // then index becomes 1 and no later card qualifies.
        int index = 0;

        for (SZCard card : cards) {
            if (card instanceof SZContentCard && shouldShowPlayGuide() && index == 0 && isSuccess) {
                SZContentCard contentCard = (SZContentCard) card;
                SZItem item = contentCard.getMediaItem();
                if (item != null && (item.isShortVideo() || item.isLongVideo())) {
                    contentCard.setShowPlayGuide(true);
                    index = 1;
                }
            }

            // Every card of a successful back-key refresh is tagged NETWORK_BACKKEY.
            if (isSuccess && mIsRefreshTriggeredBackPressed) {
                card.setLoadSource(LoadSource.NETWORK_BACKKEY);
            }
        }
    }

    private void handleVideoPreload(boolean isStart) {
        List<SZCard> localCards = null;
        // Start mode records the page and snapshots the visible cards; the other mode preloads the
        // media items of the snapshot's content cards.
        if (isStart) {
            PageRecorder.getInstance().recordPage(getStatsPage(), "");

            StaggerNestedFeedAdapter adapter = getAdapter();
            if (adapter == null) {
                mPreloadCards = null;
                return;
            }
            int firstVisiblePos = getFirstVisiblePosInRecyclerView();
            int lastVisiblePos = getLastVisiblePosInRecyclerView();
            // An inverted range means nothing is visible, so the snapshot is dropped.
            if (firstVisiblePos > lastVisiblePos) {
                mPreloadCards = null;
                return;
            }
            if (mPreloadCards != null && !mPreloadCards.isEmpty()) {
                // The snapshot's range starts at the data position of its first card; a 3-card
                // snapshot starting at 4 covers 4..6, and a visible range of 4..6 keeps it
                // unchanged.
                int start = adapter.getDataPosition(mPreloadCards.get(0));
                int end = start + mPreloadCards.size() - 1;
                if (firstVisiblePos == start && lastVisiblePos == end) {
                    return;
                }
            }
            localCards = new ArrayList<>();
            for (int index = firstVisiblePos; index <= lastVisiblePos; index++) {
                // Each visible index is converted by getBasicPosition before the card is read.
                SZCard card = adapter.getBasicItem(adapter.getBasicPosition(index));
                localCards.add(card);
            }
            mPreloadCards = localCards;
        } else {
            if (mPreloadCards != null && !mPreloadCards.isEmpty()) {
                List<SZItem> items = new ArrayList<>();
                for (int index = 0; index < mPreloadCards.size(); index++) {
                    SZCard card = mPreloadCards.get(index);
                    if (card instanceof SZContentCard) {
                        items.add(((SZContentCard) card).getMediaItem());
                    }
                }
                if (!items.isEmpty()) {
                    PreloadManager.preload(items);
                }
            }
        }
    }

    protected void handleViewVisible() {
        MainLoadStepStats.getInstance().addInterceptCount("unvisible");
    }

    private boolean handleHomeBackPressedToExit() {
        // A back press during a load returns true without starting another refresh.
        if (isLoading()) {
            return true;
        }
        // It returns false without a refresh when the adapter is missing, the list is empty
        // (reported with status "network"), both connection flags are false, or the recycler is
        // missing or computing layout.
        if (getAdapter() == null) {
            return false;
        } else if (getAdapter().isEmpty()) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("status", "network");
            StatsReporter.onEvent(AppContext.getContext(), "UF_PreExit", map);
            return false;
        } else {
            Pair<Boolean, Boolean> pair = NetUtils.getConnectedState(AppContext.getContext());
            if (!pair.first && !pair.second) {
                return false;
            }

            if (getRecyclerView() != null && !getRecyclerView().isComputingLayout()) {

                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("status", "online");
                StatsReporter.onEvent(AppContext.getContext(), "UF_PreExit", map);

                // The header is cleared and the content index reset to 0 before the back-key
                // refresh starts.
                getAdapter().setHeaderData(null);
                resetContentIndex(0);
                loadNetForBackRefresh();
                return true;
            }
        }
        return false;
    }

    final void onBindBasicItemSuper(BaseRecyclerViewHolder<SZCard> baseRecyclerViewHolder, int position) {
        super.onBindBasicItem(baseRecyclerViewHolder, position);
    }

    @Override
    public void onBindBasicItem(BaseRecyclerViewHolder baseRecyclerViewHolder, int position) {
        // Binding goes through StaggerLaunchStats; onBindBasicItemSuper gives direct access to the
        // base bind.
        StaggerLaunchStats.onBindBasicItemStats(this, baseRecyclerViewHolder, position);
    }

    private void statsChannelTabShow() {
        ChannelTabHost channelTabHost = null;
        if (getParentFragment() != null && getParentFragment() instanceof ChannelTabHost) {
            channelTabHost = (ChannelTabHost) getParentFragment();
        } else if (getActivity() instanceof ChannelTabHost) {
            channelTabHost = (ChannelTabHost) getActivity();
        }
        if (channelTabHost != null) {
            // The previous page is the portal when the host says this is the entry position, and
            // "channel_switch" otherwise; the host is told of the show even when no module report
            // follows.
            String prePage = channelTabHost.isEnterPosition(mPagePosition, mCollectionValue) ? getPortal() : "channel_switch";
            channelTabHost.onTabShowed(mCollectionValue);
            String moduleName = getModulePrefix();
            if (moduleName != null) {
                ChannelStats.reportTabShow(moduleName, prePage, mCollectionValue, "", getStatsPage());
            }
        }
    }

    private void loadNetForBackRefresh() {
        // The flag is set before refreshing, so getNetLoadPortal, handleBeforeProcessData and
        // onNetResponse all see it for this load.
        mIsRefreshTriggeredBackPressed = true;
        scrollToBeginAndRefresh();
    }

    private void userPreferenceChanged() {
        // A hidden channel defers the refresh: the flag forces isNeedRefresh, triggers a refresh
        // in onMainTabPageChanged, and is cleared by the next net response.
        if (isCurrentFragmentVisible()) {
            scrollToBeginAndRefresh();
        } else {
            mShouldPreferenceLoad = true;
        }
    }

    private void showUpdateCountTip(int count) {
        // Math.random() is in [0, 1), so times 6 and cast gives 0..5, and adder ranges 10..15; the
        // tip runs 50 ms later, only while the view and activity exist.
        int adder = (int) (Math.random() * 6) + 10;
        if (getView() != null && getActivity() != null) {
            getView().postDelayed(new ShowTipRunnable(this, adder), 50);
        }
    }

    private void tryShowBackRefreshUpdateCountTip(List<SZCard> cards) {
        if (cards != null && !cards.isEmpty()) {
            // A scrolled-down list jumps to the top before the tip; null or empty cards show
            // nothing.
            if (getRecyclerView() != null && getRecyclerView().canScrollVertically(-1)) {
                getRecyclerView().scrollToPosition(0);
            }
            showUpdateCountTip(cards.size());
        }
    }
}
