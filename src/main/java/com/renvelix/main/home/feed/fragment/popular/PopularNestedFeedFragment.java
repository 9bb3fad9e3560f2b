/*
 * Drives the home tab's popular feed list: it loads cards from local storage and the network,
 * shows them in a RecyclerView, inserts ads and reports load statistics. Loading and data handling
 * are passed to a FeedPresenter. The presenter answers through the onFeed* callbacks, which call
 * the base fragment's own implementations with super. One-shot boolean flags make sure each
 * delayed message to FeedHandler is posted once. That handler comes back into handleMessage, which
 * starts the video player and tells the parent navigation page that loading has finished.
 */
package com.renvelix.main.home.feed.fragment.popular;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvelix.main.MainLoadStepStats;
import com.talnero.ads.AdSlotIds;
import com.renvelix.main.home.adapter.PopularNaviFeedAdapter;
import com.renvelix.main.home.feed.fragment.HomeNestedFeedFragment;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.event.IEventData;
import com.talnero.base.fragment.LoadPortal;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.component.ads.AdConfigImpl;
import com.talnero.component.ads.AdInserter;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.rmi.entity.feed.SZFeedEntity;
import com.talnero.siplayer.utils.SmoothScrollCenterLayoutManager;
import com.talnero.stats.CommonStats;
import com.talnero.stats.LoadResultStats;
import com.talnero.stats.StatsInfo;

import funu.AdExposureHelper;
import funu.AppPortalProvider;
import funu.ActivityProvider;
import funu.FeedCacheScope;
import funu.FeedCard;
import funu.FeedFragmentView;
import funu.FeedHandler;
import funu.FeedModel;
import funu.FeedPresenter;
import funu.FeedPresenterInfo;
import funu.FeedView;
import funu.StatsHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as the presenter's view (FeedView, FeedFragmentView) and as the listener of its own
 * FeedHandler, so delayed messages posted here come back to handleMessage.
 */
public class PopularNestedFeedFragment extends HomeNestedFeedFragment implements FeedFragmentView, FeedView, FeedHandler.HandlerListener {
    /**
     * Private and only ever set to null in this class, so network-reload stats fall back to
     * getStatsPage() whenever it is empty.
     */
    private String mNetworkSetPortal;
    /**
     * Created in onCreate and cleared in onDestroy; every notify method and initVideoPlayerDelay
     * need it to exist, so they must run between those two callbacks.
     */
    private FeedHandler mHandler;

    /**
     * Each of these flags makes its guarded action happen at most once per fragment instance;
     * nothing in this class resets them.
     */
    private boolean isPopuPageNotifyed = false;
    private boolean isVideoPlayerInited = false;
    private boolean isPopuPageFirstLoaded = false;
    private boolean isPopuPageNetLoaded = false;

    /**
     * Set by loadNetForBackRefresh and cleared when a refresh succeeds (onNetResponse) or fails
     * (onNetError); while set, first-page loads report LoadPortal.LOAD_BACK_PRESSED.
     */
    private boolean mIsRefreshTriggeredBackPressed = false;
    /**
     * Lets onPopuLoadFinish be reported once, from whichever comes first: a non-empty local
     * response or a forced network response.
     */
    private boolean mHasLoadFinishStats = false;

    // Returns true when no scroll is needed: the first item is already an N1_W content card or the target is not the first video.
    private boolean firstVideoHadScrollToTop(int position) {
        // When a header is present, no adjustment is made and the method returns true.
        if (getAdapter().getHeaderData() == null) {
            // Only position 1 is checked, i.e. the item right after the first card. For example,
            // position 1 with an N1_W first card returns true, so beforeAutoScroll returns -1
            // without scrolling.
            if (position == 1 && (getAdapter() != null && getAdapter().getData() != null)) {
                List<SZCard> datas = getAdapter().getData();
                SZCard card = datas.get(0);
                if (card == null) {
                    return true;
                }
                if (card instanceof SZContentCard) {
                    SZContentCard contentCard = (SZContentCard) card;
                    if (contentCard.getCardStyle() == SZCard.CardStyle.N1_W) {
                        return true;
                    }
                }
                // The first card is a content card of another style, or not a content card at all,
                // so the caller scrolls to the presenter's first N1_W index.
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    protected void beforeCardShowStats(LoadSource loadFrom) {
        super.beforeCardShowStats(loadFrom);
        if (loadFrom == null) {
            return;
        }
        MainLoadStepStats.getInstance().onPopuContentShow();

        if (loadFrom.isOnline()) {
            initVideoPlayerDelay();
        }
    }

    private void initVideoPlayerDelay() {
        // The guard makes only the first call post message 1; handleMessage answers it after 200
        // ms by calling getPlayController().
        if (isVideoPlayerInited) {
            return;
        }
        isVideoPlayerInited = true;
        mHandler.sendEmptyMessageDelayed(1, 200L);
    }

    @Override
    public PopularNaviFeedAdapter getFeedAdapter() {
        return (PopularNaviFeedAdapter) getAdapter();
    }

    @Override
    public FeedPresenter getPresenter() {
        return (FeedPresenter) super.getPresenter();
    }

    @Override
    protected boolean supportInsertAd() {
        // Ads are inserted only while the presenter reports a next page.
        return getPresenter().hasNext();
    }

    @Override
    protected boolean shouldLoadNetForFirstPage() {
        return getPresenter().isNeedRefresh();
    }

    @Override
    protected void loadDataForFirstTime() {
        MainLoadStepStats.getInstance().onPopuLoadStart();
        super.loadDataForFirstTime();
    }

    @Override
    protected boolean supportLoadMore() {
        // Load-more is allowed only when the presenter says the content is not built in.
        return getPresenter().isNotBuiltIn();
    }

    @Override
    protected boolean hasMore() {
        return getPresenter().hasMore();
    }

    @Override
    protected boolean isCurrentContentOnline() {
        return getPresenter().isOnlineSource();
    }

    @Override
    public void loadNetForBackRefresh() {
        mIsRefreshTriggeredBackPressed = true;
        scrollToBeginAndRefresh();
    }

    @Override
    protected boolean isRefreshFromBackKey() {
        return mIsRefreshTriggeredBackPressed;
    }

    @Override
    public View getFeedFragmentView() {
        return getView();
    }

    @Override
    public RecyclerView getFeedRecyclerView() {
        return getRecyclerView();
    }

    @Override
    protected void updateAdapterData(CommonPageAdapter<SZCard> adapter, List<SZCard> data, boolean isRefresh, boolean hasMore) {
        super.updateAdapterData(adapter, data, isRefresh, hasMore);
        if (isRefresh) {
            if (AdConfigImpl.isFeedRefreshAdEnabled()) {
                AdExposureHelper.preload(AdSlotIds.homeFeedcardId);
            }
        }
    }

    @Override
    protected boolean checkHasMore(List<SZCard> dataList) {
        if (getPresenter().hasMore()) {
            return true;
        }
        return super.checkHasMore(dataList);
    }

    @Override
    public String getFeedNaviId() {
        return getNaviId();
    }

    @Override
    public FeedCacheScope getFeedCacheScope() {
        return mICacheScope;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new FeedHandler(this);
        MainLoadStepStats.getInstance().onPopuCreateStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        MainLoadStepStats.getInstance().onPopuCreateInflate();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Drops every pending message and callback, so no delayed player init or parent
        // notification runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        MainLoadStepStats.getInstance().addInterceptCount("onDestroyView");
        super.onDestroyView();
    }

    @Override
    protected void handleViewVisible() {

    }

    @Override
    protected LoadPortal getNetLoadPortal(boolean isFirstPage) {
        if (isFirstPage) {
            if (mIsRefreshTriggeredBackPressed) {
                return LoadPortal.LOAD_BACK_PRESSED;
            }
            if (isRefreshRetry()) {
                return LoadPortal.LOAD_REFRESH_CLICK;
            }
        }

        return super.getNetLoadPortal(isFirstPage);
    }

    @Override
    protected void onNetworkConnectedForReload(boolean loadNow) {
        if (!mIsClickNetworkSet) {
            mNetworkSetPortal = null;
        }
        CommonStats.statsNetworkReload(TextUtils.isEmpty(mNetworkSetPortal) ? getStatsPage() : mNetworkSetPortal, mIsClickNetworkSet);
    }

    @Override
    public void onFeedPreloadResponse(List<SZCard> data) {
        // A preload result is treated as an automatic refresh and given to the base class as a
        // forced update, then both one-shot notifications are fired.
        mIsRefreshTriggeredAuto = true;
        super.onNetResponse(true, data);
        notifyPopuPageLoaded();
        notifyParentFragmentFirstLoaded();
    }

    @Override
    public void forceRefresh() {
        super.forceRefresh();
        loadFixedHeaderAdForRefresh();
    }

    @Override
    public boolean isFeedLoading() {
        return isLoading();
    }

    @Override
    public void restoreFeedContentIndex() {
        resetContentIndex();
    }

    @Override
    public void resetFeedContentIndex(int oldShowPosition) {
        resetContentIndex(oldShowPosition);
    }

    @Override
    protected int beforeAutoScroll(int position, boolean smooth, boolean alignTop) {
        super.beforeAutoScroll(position, smooth, alignTop);

        if (firstVideoHadScrollToTop(position)) {
            return -1;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        // A non-smooth request jumps straight to the presenter's first N1_W card with zero offset.
        if (!smooth) {
            layoutManager.scrollToPositionWithOffset(getPresenter().getFirstN1WCardIndex(), 0);
            return 1;
        }

        if (layoutManager instanceof SmoothScrollCenterLayoutManager) {
            SmoothScrollCenterLayoutManager smoothLayoutManager = (SmoothScrollCenterLayoutManager) layoutManager;
            // Top alignment is turned on only for this scroll call and then set back to its
            // earlier value, so other scrolls keep their alignment.
            boolean alignTopTemp = smoothLayoutManager.getScrollTop();
            smoothLayoutManager.setScrollTop(true);
            getRecyclerView().smoothScrollToPosition(getPresenter().getFirstN1WCardIndex());
            smoothLayoutManager.setScrollTop(alignTopTemp);
        } else {
            layoutManager.scrollToPositionWithOffset(getPresenter().getFirstN1WCardIndex(), 0);
        }
        return 500;
    }

    @Override
    public void onNetError(boolean isRefresh, Throwable e) {
        getPresenter().handleNetError(isRefresh, isRefreshRetry(), e);
        if (isRefresh) {
            mIsRefreshTriggeredBackPressed = false;
        }
    }


    @Override
    public boolean onEvent(int eventType, IEventData data) {
        switch (eventType) {
            // Event 607 goes to the presenter's back-refresh handling; isEventTarget below accepts
            // it only while this fragment is visible.
            case 607: {
                return getPresenter().handleBackRefresh();
            }
        }
        return super.onEvent(eventType, data);
    }

    @Override
    public boolean isEventTarget(int eventType, IEventData data) {
        switch (eventType) {
            case 607: {
                return isCurrentFragmentVisible();
            }
        }
        return super.isEventTarget(eventType, data);
    }

    @Override
    public List<SZCard> loadLocal() throws Exception {
        return getPresenter().loadLocalCards();
    }

    @Override
    public List<SZCard> loadNet(String lastId) throws Exception {
        // The last card id, referrer, page index and the refresh reasons (auto, retry, network
        // change) are all passed, so the presenter can build the paged request.
        return getPresenter()
                .loadNetData(lastId, mReferrer, getPageIndex(), isRefreshTriggeredAuto(), isRefreshRetry(), isNetworkChange());
    }

    @Override
    public void onLocalResponse(List<SZCard> list) {
        // Empty or null local lists are passed to the presenter but do not count as a finished
        // load for stats.
        getPresenter().handleLocalResponse(list);
        if (!mHasLoadFinishStats && list != null && !list.isEmpty()) {
            mHasLoadFinishStats = true;
            MainLoadStepStats.getInstance().onPopuLoadFinish((HashMap) null);
        }

    }


    @Override
    public AdInserter.AdPageInfo getFeedPageInfoForInsertAd(int cntAtPage) {
        return getPageInfoForInsertAd(cntAtPage);
    }

    @Override
    protected AdInserter.AdPageInfo getPageInfoForInsertAd(int cntAtPage) {
        // Uses the collection value and the count on the page; force-insert is turned off, so ads
        // are inserted only under the normal rules.
        AdInserter.AdPageInfo ad = new AdInserter.AdPageInfo(mCollectionValue, cntAtPage);
        ad.setForceInsert(false);
        return ad;
    }

    @Override
    public StatsInfo getFeedStatsInfo() {
        return getStatsInfo();
    }

    @Override
    public void onFeedNetResponse(boolean forceUpdate, List<SZCard> data) {
        super.onNetResponse(forceUpdate, data);
        if (forceUpdate) {
            notifyPopuPageLoaded();
        }
    }

    @Override
    public void onFeedNetError(boolean isRefresh, Throwable e) {
        // Calls the base error handling, not this class's onNetError. A failed refresh still marks
        // the page loaded and starts the player, so the screen does not wait on a successful load.
        super.onNetError(isRefresh, e);

        if (isRefresh) {
            notifyPopuPageLoaded();
            initVideoPlayerDelay();
        }

        if (isRefresh) {
            MainLoadStepStats.getInstance().addNetErrorCount();
        }
    }

    @Override
    public void onFeedBeforeProcessData(boolean forceUpdate, boolean rstList, List<SZCard> data) {
        super.beforeProcessData(forceUpdate, rstList, data);
    }

    @Override
    public void onFeedLocalResponse(List<SZCard> list) {
        // Unlike onFeedCacheResponse, a local response also tells the parent that the first page
        // is loaded (once).
        super.onLocalResponse(list);

        notifyParentFragmentFirstLoaded();
    }

    @Override
    public void onFeedCacheResponse(List<SZCard> cards) {
        super.onLocalResponse(cards);
    }

    @Override
    protected void beforeProcessData(boolean forceUpdate, boolean rstList, List<SZCard> data) {
        if (forceUpdate && getPresenter().isOnlineSource()) {
            if (getAdapter() != null) {
                SZFeedEntity feedData = getPresenter().getFeedDataManager().getFeedEntity();
                if (mICacheScope != null && feedData != null) {
                    mICacheScope.putFeedData(getNaviId(), feedData);
                }
            }
        }

        getPresenter().processData(forceUpdate, rstList, data);
    }

    @Override
    public boolean isFeedNeedRefresh() {
        return isNeedRefresh();
    }

    @Override
    protected void statsLoadResult(String reason, int errCode, String errMessage, LoadPortal portal) {
        // With no module prefix, no load-result stats are sent; otherwise source, result and cost
        // come from the presenter's data manager.
        String prefix = getModulePrefix();
        if (prefix == null) {
            return;
        }
        FeedPresenterInfo feedPresenterInfo = getPresenter().getFeedDataManager();
        LoadResultStats.report(prefix, portal, reason, errCode, errMessage,
                getStatsPage(), "mainarea",
                feedPresenterInfo.getLoadSource(), StatsHelper.getNetworkStatus(), feedPresenterInfo.getLoadResult(), feedPresenterInfo.getLoadCost());
    }

    @Override
    public void scrollToFeedBegin() {
        scrollToBegin();
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder<SZCard> holder, int eventType) {
        // Refresh button on the network error card
        if (eventType == 29) {
            setRefreshing();
            loadNetDataForRetryClick();
            SZCard feedCard = (FeedCard) holder.getData();
            HashMap<String, String> stats = new LinkedHashMap<>();
            stats.put("portal", "home_tab_" + feedCard.getId());
            stats.put("app_portal", AppPortalProvider.getPortal().toString());
            StatsReporter.onEvent(AppContext.getContext(), "UF_NetworkRefreshClick", stats);
            return;
        }

        // Setting this flag makes onNetworkConnectedForReload keep mNetworkSetPortal and report
        // the click as true.
        if (eventType == 22) {
            mIsClickNetworkSet = true;
        }

        super.onHolderChildViewEvent(holder, eventType);
    }

    @Override
    protected void onListSlided() {
        super.onListSlided();

    }

    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder<SZCard> holder, int position, Object item, int eventType) {
        super.onHolderChildItemEvent(holder, position, item, eventType);
    }

    @Override
    public void handleMessage(Message msg) {

        // A null message is ignored; message 1 starts the player, message 3 carries the LoadPortal
        // in obj, message 4 tells the callback that the first page loaded.
        if (msg == null) {
            return;
        }

        switch (msg.what) {
            case 1:
                getPlayController();
                break;
            case 2:
                break;
            case 3:
                LoadPortal portal = (LoadPortal) msg.obj;
                // The navi callback may be missing, so both parent notifications are skipped when
                // it is null.
                if (mNaviPageCallback != null) {
                    mNaviPageCallback.handlePopuNetLoaded(portal);
                }
                break;
            case 4:
                if (mNaviPageCallback != null) {
                    mNaviPageCallback.handleFirstPageLoaded();
                }
                break;
        }
    }

    /**
     * The one-shot flag is set before posting, so repeated net responses or errors post message 2
     * only once.
     */
    private void notifyPopuPageLoaded() {
        if (isPopuPageNotifyed) {
            return;
        }
        isPopuPageNotifyed = true;
        mHandler.sendEmptyMessageDelayed(2, 200L);
    }

    private void notifyParentFragmentNetLoaded(final LoadPortal portal) {
        if (isPopuPageNetLoaded) {
            return;
        }
        isPopuPageNetLoaded = true;
        mHandler.sendMessageDelayed(Message.obtain(mHandler, 3, portal), 100L);
    }

    private void notifyParentFragmentFirstLoaded() {
        // Called from both the preload and local response paths; only the first posts message 4,
        // which reaches handleFirstPageLoaded after 100 ms.
        if (isPopuPageFirstLoaded) {
            return;
        }
        isPopuPageFirstLoaded = true;
        mHandler.sendEmptyMessageDelayed(4, 100L);
    }

    @Override
    protected void onUserVisibleHintChanged(boolean isVisibleToUser) {
        super.onUserVisibleHintChanged(isVisibleToUser);
    }

    public void playFeedVideo(int position) {
        postPlayVideo(position);
    }

    @Override
    public void useExistForBackRefresh() {
        // Has an effect only once the auto-play helper exists; it asks the helper to reuse what is
        // already there on the next refresh.
        if (mListAutoPlayHelper != null) {
            mListAutoPlayHelper.setUseExistForRefresh(true);
        }
    }

    @Override
    public void onNetResponse(boolean forceUpdate, List<SZCard> data) {
        getPresenter().handleNetResponse(forceUpdate, data);
        if (forceUpdate) {
            mIsRefreshTriggeredBackPressed = false;
        }
        if (!mHasLoadFinishStats && forceUpdate) {
            mHasLoadFinishStats = true;
            MainLoadStepStats.getInstance().onPopuLoadFinish((HashMap) null);
        }
    }

    @Override
    protected boolean shouldReloadForConnected() {
        return super.shouldReloadForConnected();
    }

    @Override
    protected String getLastId() {
        // An empty adapter gives null; for example, an offline content card whose inner item id is
        // "c1" gives "c1" rather than the card's own id.
        SZCard card = getAdapter().getLast();
        if (card == null) {
            return null;
        }

        if (card instanceof SZContentCard && card.getLoadSource() == LoadSource.OFFLINE) {
            return ((SZContentCard) card).getContentItem().getId();
        }
        return card.getId();
    }

    @Override
    protected SZFeedEntity getLastFeedEntity() {
        return getPresenter().getFeedDataManager().getFeedEntity();
    }

    @Override
    protected PopularNaviFeedAdapter createAdapter() {
        return new PopularNaviFeedAdapter(getRequestManager(), getImpressionTracker());
    }

    @Override
    public FeedPresenter onPresenterCreate() {
        return new FeedPresenter(getArguments(), this, new FeedModel(), new ActivityProvider(getActivity()));
    }
}
