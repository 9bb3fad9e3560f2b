/*
 * Runs the popular tab of the home stagger feed on top of HomeNestedStaggerFragment. It hands
 * paging state, load source and load statistics to a HomeFeedLoader created in onAttach. A
 * FeedHandler created in onCreate posts a delayed page-loaded event. Local loads read the card
 * cache first and fall back to the loader, while net loads pass the last card id and first-screen
 * state to the loader. Refresh responses and errors update a header card, the top-banner flag used
 * for ad insertion, startup step stats and a one-shot page-loaded notification.
 */
package com.renvelix.main.home.stagger.fragment.popular;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvelix.main.MainLoadStepStats;
import com.renvelix.main.event.OnDefaultFeedPageLoadEvent;
import com.renvelix.main.home.stagger.adapter.StaggerCard;
import com.renvelix.main.home.stagger.fragment.HomeNestedStaggerFragment;
import com.renvelix.main.tip.AnchoredTipPopup;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.fragment.LoadPortal;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.widget.cyclic.model.AutoScrollViewModel;
import com.talnero.component.ads.AdInserter;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;
import com.talnero.core.utils.Utils;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.rmi.entity.feed.SZFeedEntity;
import com.talnero.stats.LoadResultStats;
import com.talnero.stats.StatsInfo;
import com.talnero.tip.TipManager;
import com.talnero.video.stagger.model.HomeStateModel;

import funu.FeedHandler;
import funu.HomeFeedLoader;
import funu.PlayGuideState;
import funu.ReferrerFactory;
import funu.StatsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class PopularNestedStaggerFragment extends HomeNestedStaggerFragment implements FeedHandler.HandlerListener {
    private FeedHandler mHandler;
    private HomeFeedLoader mLoadHelper;
    /**
     * Set when the first load finish is reported, from either the local or the net path;
     * onNetResponse checks it so a refresh does not report again.
     */
    private boolean mHasLoadFinishStats = false;
    /**
     * Guards notifyPopuPageLoaded so the page-loaded message is posted at most once per fragment
     * instance.
     */
    private boolean isPopuPageNotifyed = false;
    private boolean isPageResumed;
    private boolean mIsRecyclerViewScrolled;
    /**
     * Recomputed from the first card of each refresh; read by getPageInfoForInsertAd.
     */
    private boolean mHasTopBannerCard = false;

    @Override
    protected void onInitAdapterEx(CommonPageAdapter commonPageAdapter) {
        super.onInitAdapterEx(commonPageAdapter);
        // Header child clicks go to a listener that can open network settings when the header
        // shows the StaggerCard set in onNetError.
        commonPageAdapter.setHeaderClickListener(new PopularHeaderClickListener(this));
    }

    @Override
    protected void beforeCardShowStats(SZContentCard card) {
        super.beforeCardShowStats(card);
        MainLoadStepStats.getInstance().onPopuContentShow();
    }

    @Override
    protected void beforeProcessData(boolean refresh, boolean cacheLocally, List<SZCard> data) {
        if (refresh) {
            this.mHasTopBannerCard = false;
            // Only a refresh resets the flag, so load-more pages keep the value from the last
            // refresh. A refresh whose first card is BAN_4_1 sets it true; an empty refresh leaves
            // it false.
            if (!data.isEmpty() && data.get(0).getCardStyle() == SZCard.CardStyle.BAN_4_1) {
                this.mHasTopBannerCard = true;
            }
        }
        super.beforeProcessData(refresh, cacheLocally, data);
    }

    @Override
    protected boolean checkHasMore(List<SZCard> list) {

        // The loader's own paging state wins; the base check on the list decides only when the
        // loader reports no more.
        if (mLoadHelper.hasMore()) {
            return true;
        }
        return super.checkHasMore(list);
    }

    @Override
    protected SZFeedEntity getLastFeedEntity() {
        return mLoadHelper.getFeedEntity();
    }

    @Override
    protected String getLastId() {
        // An empty adapter gives null. Offline content cards are paged by their item's id rather
        // than the card id, and a missing item also gives null.
        SZCard last = getAdapter().getLast();
        if (last == null) {
            return null;
        }
        if ((last instanceof SZContentCard) && last.getLoadSource() == LoadSource.OFFLINE) {
            SZItem item = ((SZContentCard) last).getItem();
            return item != null ? item.getId() : null;
        }
        return last.getId();
    }

    @Override
    protected AdInserter.AdPageInfo getPageInfoForInsertAd(int totalCells) {
        AdInserter.AdPageInfo adPageInfo = new AdInserter.AdPageInfo(mCollectionValue, totalCells);
        adPageInfo.setEnabled(true);
        // Lets the ad inserter know whether a 4:1 banner occupies the top of the list.
        if (hasTopBannerCard()) {
            adPageInfo.setHasTopBanner(true);
        } else {
            adPageInfo.setHasTopBanner(false);
        }
        return adPageInfo;
    }

    @Override
    protected String getReferrerForVideoPage(SZItem item) {
        // Videos opened from cached items get a fixed "cache_video" referrer instead of the base
        // one.
        if (item.getLoadSource() == LoadSource.CACHED) {
            return ReferrerFactory.Companion.buildUserInfoJson("cache_video", "fd_immersive", item.getId(), "click");
        }
        return super.getReferrerForVideoPage(item);
    }

    @Override
    public void handleMessage(Message message) {
        if (message == null) {
            return;
        }
        int what = message.what;
        // Code 2 is the message notifyPopuPageLoaded posts; other codes are ignored.
        if (what == 2) {
            dispatchEvent(629, new OnDefaultFeedPageLoadEvent("popular"));
        }
    }

    @Override
    protected boolean hasMore() {
        return mLoadHelper.hasMore();
    }

    protected boolean hasTopBannerCard() {
        return mHasTopBannerCard;
    }

    @Override
    protected void loadDataForFirstTime() {
        MainLoadStepStats.getInstance().onPopuLoadStart();
        super.loadDataForFirstTime();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here, before onCreate, because the load, paging and stats methods all read it;
        // onDestroy cancels it.
        this.mLoadHelper = new HomeFeedLoader();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mHandler = new FeedHandler(this);
        // Enables ad support for this feed, which getPageInfoForInsertAd then configures.
        this.mSupportAd = true;
        MainLoadStepStats.getInstance().onPopuCreateStart();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        MainLoadStepStats.getInstance().onPopuCreateInflate();
        return onCreateView;
    }

    @Override
    public void onDestroy() {
        // Dropping pending messages first keeps handleMessage from dispatching the page-loaded
        // event after destroy.
        this.mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        this.mLoadHelper.cancel();
    }

    @Override
    public void onLocalResponse(List<SZCard> list) {
        if (list != null) {
            // A non-empty local list counts as the load finish. If mFromLocalCache is false, the
            // list is passed on as an automatically triggered refreshing net response instead of a
            // local one.
            if (!list.isEmpty()) {
                this.mHasLoadFinishStats = true;
                MainLoadStepStats.getInstance().onPopuLoadFinish((HashMap<String, String>) null);
                if (this.mFromLocalCache) {
                    super.onLocalResponse(list);
                    return;
                } else {
                    this.mIsRefreshTriggeredAuto = true;
                    super.onNetResponse(true, list);
                    return;
                }
            }
        }
        super.onLocalResponse(list);
    }

    @Override
    public void onMainTabPageChanged(String tabId) {
        super.onMainTabPageChanged(tabId);
        checkAutoScrollBanner();
    }

    @Override
    public void onNetError(boolean refresh, Throwable throwable) {
        // On a failed refresh with cards already shown, a StaggerCard header is set.
        // PopularHeaderClickListener turns it into a network-settings shortcut, and onNetResponse
        // clears it.
        if (refresh && getAdapter() != null && !getAdapter().isEmpty()) {
            Logger.debug("NestedHomeLoadHelper", "onNetError#setHeaderData!!!");
            getAdapter().setHeaderData(new StaggerCard());
        }
        if (isRefreshRetry()) {
            showLoadErrorTipForRetryClick();
        }
        super.onNetError(refresh, throwable);
        // A failed refresh still counts as the page having loaded, and it adds to the startup
        // net-error count.
        if (refresh) {
            notifyPopuPageLoaded();
            MainLoadStepStats.getInstance().addNetErrorCount();
        }
    }

    @Override
    public void onNetResponse(boolean refresh, List<SZCard> list) {
        // Any successful net page removes the error header set by onNetError.
        getAdapter().setHeaderData(null);
        if (!this.mHasLoadFinishStats && refresh) {
            this.mHasLoadFinishStats = true;
            MainLoadStepStats.getInstance().onPopuLoadFinish((HashMap<String, String>) null);
        }
        super.onNetResponse(refresh, list);
    }

    @Override
    protected void onNetLoadPortal(boolean refresh, LoadPortal loadPortal) {
        super.onNetLoadPortal(refresh, loadPortal);
    }

    @Override
    public void onResponse(boolean isNetResponse, boolean refresh, List<SZCard> list) {
        super.onResponse(isNetResponse, refresh, list);
        if (refresh) {
            notifyPopuPageLoaded();
        }
    }

    @Override
    public void onPause() {
        this.isPageResumed = false;
        super.onPause();
    }

    @Override
    public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onRecyclerScrolled(recyclerView, dx, dy);
        // Latches on the first downward scroll; nothing here resets it.
        if (dy > 0 && !this.mIsRecyclerViewScrolled) {
            this.mIsRecyclerViewScrolled = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isPageResumed = true;
    }

    @Override
    protected void onUserVisibleHintChanged(boolean isVisibleToUser) {
        super.onUserVisibleHintChanged(isVisibleToUser);
        checkAutoScrollBanner();
    }

    @Override
    protected boolean shouldCacheWhenProcess(boolean refresh, boolean fromNet) {
        // Only refresh pages that did not come from the local cache are written back to cache.
        return refresh && !this.mFromLocalCache;
    }

    @Override
    public boolean shouldLoadNetForFirstPage() {
        // A refresh from the network is needed if either the loader or the base fragment says so.
        return this.mLoadHelper.isNeedsRefresh() || isNeedRefresh();
    }

    @Override
    protected boolean shouldReloadForConnected() {
        boolean shouldReloadForConnected = super.shouldReloadForConnected();
        // Even when the base says no, the feed reloads on reconnect if the adapter shows a header,
        // such as the StaggerCard set after a refresh error.
        return !shouldReloadForConnected ? (getAdapter() != null && getAdapter().showHeader()) : shouldReloadForConnected;
    }

    @Override
    protected boolean shouldShowPlayGuide() {
        return PlayGuideState.shouldShow();
    }

    @Override
    protected void statsLoadResult(String loadPortionPrefix, int loadCount, String loadType, LoadPortal loadPortal) {
        String modulePrefix = getModulePrefix();
        if (modulePrefix != null) {
            LoadResultStats.report(modulePrefix, loadPortal, loadPortionPrefix, loadCount, loadType, getStatsPage(), "mainarea", this.mLoadHelper.getLoadSource(), StatsHelper.getExtraInfo(), this.mLoadHelper.getLoadStatus(), this.mLoadHelper.getLoadDuration());
        }
    }

    @Override
    public boolean supportLoadMore() {
        // Pages served from built-in content disable load-more, so paging waits for a network
        // load.
        return this.mLoadHelper.getLoadSource() != LoadSource.BUILT_IN;
    }

    @Override
    protected boolean turnToVideoPlayDetailPage(BaseRecyclerViewHolder viewHolder, SZItem item, String ref, String position) {
        // The guide flag is read and then cleared. Only the first detail-page open after it was
        // set dismisses the play guide.
        boolean shouldShowPlayGuide = PlayGuideState.shouldShow();
        PlayGuideState.setShouldShow(false);
        if (shouldShowPlayGuide && getActivity() != null) {
            HomeStateModel.get(getActivity()).dismissPlayGuide().setValue(true);
        }
        return super.turnToVideoPlayDetailPage(viewHolder, item, ref, position);
    }

    @Override
    protected void handleViewVisible() {
    }

    @Override
    public List<SZCard> loadLocal() throws Exception {
        // The pair's first value is a Boolean passed to the loader's load params, and its second
        // value is the cached feed entity.
        Pair localCards = getCardsFromCache();

        if (localCards != null) {
            List<SZCard> cards = ((SZFeedEntity) localCards.second).getCards();
            if (cards != null) {
                mLoadHelper.setFeedEntity((SZFeedEntity) localCards.second);
                // An empty list, or a card without a load source, is treated as network.
                LoadSource loadFeedSource = cards.isEmpty() ? null : cards.get(0).getLoadSource();
                if (loadFeedSource == null) {
                    loadFeedSource = LoadSource.NETWORK;
                }
                mLoadHelper.setLoadParams(((Boolean) localCards.first).booleanValue(), loadFeedSource);
                return cards;
            }
        }
        // Used when there is no cached pair or its entity has no card list.
        return this.mLoadHelper.loadLocalCards();
    }

    @Override
    public List<SZCard> loadNet(String lastId) throws Exception {
        // Without an activity, an empty lastId (a first-page load) counts as the first screen;
        // with an activity, HomeStateModel decides.
        boolean isEmptyJsonStr = TextUtils.isEmpty(lastId);
        boolean isFirstScreen = isEmptyJsonStr;
        if (getActivity() != null) {
            isFirstScreen = HomeStateModel.get(this).isFirstScreen();
        }
        // The has-more argument is the negation of the loader's current paging state.
        return this.mLoadHelper.loadFromNetwork(lastId, getPageIndex(), isRefreshTriggeredAuto(), isRefreshRetry(), isNetworkChange(), getReferrer(), !this.mLoadHelper.hasMore(), true, false, isFirstScreen);
    }

    private void showLoadErrorTipForRetryClick() {
        if (this.getActivity() == null) {
            return;
        }
        AnchoredTipPopup tip = new AnchoredTipPopup(this.getActivity(), this.getView());
        TipManager.getInstance().addTip(tip);
    }

    private void handleLangSelected() {
        // Repeats the steps of loadDataForFirstTime: a start step is recorded, then the base load
        // runs.
        MainLoadStepStats.getInstance().onPopuLoadStart();
        super.loadDataForFirstTime();
    }

    private void topCropImageView(ImageView imageView) {
        // The image must already have a drawable, because its intrinsic size is read next.
        imageView.measure(0, 0);
        int intrinsicWidth = imageView.getDrawable().getIntrinsicWidth();
        int intrinsicHeight = imageView.getDrawable().getIntrinsicHeight();
        int targetWidth = Utils.getScreenWidth(getContext());
        int targetHeight = Utils.getScreenWidth(getContext());
        // Uses the larger of the two ratios so the image fills a square of screen width in both
        // directions. For example, a 1080 screen and a 540x270 drawable give 583200 > 291600, so f
        // = 1080/270 = 4. The image is scaled to 2160x1080, and the width overflow is cut from the
        // right because the translation is zero.
        float f = intrinsicWidth * targetHeight > targetWidth * intrinsicHeight ? (float) targetHeight / (float) intrinsicHeight : (float) targetWidth / (float) intrinsicWidth;
        Matrix matrix = new Matrix();
        matrix.setScale(f, f);
        matrix.postTranslate(0.0f, 0.0f);
        imageView.setImageMatrix(matrix);
    }

    private void notifyPopuPageLoaded() {
        if (this.isPopuPageNotifyed) {
            return;
        }
        this.isPopuPageNotifyed = true;
        // Posts message 2 after 200 ms; handleMessage then dispatches the popular page-load event.
        this.mHandler.sendEmptyMessageDelayed(2, 200L);
    }

    private void checkAutoScrollBanner() {
        if (getActivity() == null) {
            return;
        }
        AutoScrollViewModel viewModel = AutoScrollViewModel.get(getActivity());
        // Banner auto-scroll runs only while this fragment is visible and is paused otherwise.
        if (this.isCurrentFragmentVisible()) {
            viewModel.active(false);
        } else {
            viewModel.inActive(false);
        }
    }

    private void doStatsError(String step, String mainActivityError, String mainError) {
        try {
            // LinkedHashMap keeps the keys in insertion order; any failure while reporting is
            // swallowed.
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("step", step);
            map.put("dialog_error", mainActivityError);
            map.put("main_error", mainError);
            StatsReporter.reportEvent(AppContext.getContext(), "Lang_NewUserShow", map);
        } catch (Exception unused) {
        }
    }

    private List<SZCard> filterNotShowItems() {
        List<SZCard> arrayList = new ArrayList<>();
        StatsInfo statsInfo = getStatsInfo();
        try {
            // Iterates over a copy so that changes to the adapter's data do not affect the walk.
            List<SZCard> data = new ArrayList<>(getAdapter().getData());
            int i = data.size() - 1;
            // Walks from the last card backwards and collects short-video cards. It stops at the
            // first built-in card or at a short-video card already in the stats info. The result
            // is in reverse adapter order, and an exception returns whatever was collected so far.
            while (i >= 0) {
                SZCard card = data.get(i);
                if (card.getLoadSource() == LoadSource.BUILT_IN) {
                    return arrayList;
                }
                if (isShortVideoCard(card)) {
                    if (statsInfo.containsCard(card.getId())) {
                        return arrayList;
                    }
                    arrayList.add(card);
                }
                i--;
            }
            return arrayList;
        } catch (Exception unused) {
            return arrayList;
        }
    }

    private boolean isOnlineLoadSource() {
        boolean online = false;
        if (this.mLoadHelper == null) {
            return false;
        }
        LoadSource loadSource = this.mLoadHelper.getLoadSource();
        // A null load source counts as not online, as does a missing loader.
        if (!(loadSource == null || !loadSource.isOnline())) {
            online = true;
        }
        return online;
    }

    private boolean isShortVideoCard(SZCard card) {
        // A short-video card is an N1_W content card whose item exists and is a short video.
        if (card.getCardStyle() != SZCard.CardStyle.N1_W || !(card instanceof SZContentCard)) {
            return false;
        }
        SZItem item = ((SZContentCard) card).getItem();
        if (item == null || !item.isShortVideo()) {
            return false;
        }
        return true;
    }
}
