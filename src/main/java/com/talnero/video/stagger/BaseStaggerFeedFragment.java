/*
 * Drives a two-column staggered feed of cards: it filters each loaded batch, numbers the kept
 * content cards, queues video preloads, and turns bind, unbind and tap events into navigation,
 * like, follow, share, menu and stats calls. processData (final) keeps single cards, feed cards
 * and N1_W content cards of video or activity type, and puts an SZContentCard copy of each kept
 * short or mini video into mPageItems. onResponse appends whatever mPageItems holds at that moment
 * to mAllItems, emptying mAllItems first on a refresh. Binding and unbinding an N1_W content card
 * sends show and video-out stats, and holder child events go through onHolderChildViewEvent and
 * onHolderChildItemEvent. Two atomic flags switch the page background between the list look and
 * the empty/error look, and each look is applied once until the other one resets it.
 */
package com.talnero.video.stagger;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lenovo.anyshare.main.stats.bean.ExtraLayoutParams;
import com.lenovo.anyshare.widget.divider.CommonDividerItemDecoration;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.fragment.BaseCardListFragment;
import com.talnero.base.fragment.LoadPortal;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.ui.ViewStateUtils;
import com.talnero.entity.SingleCard;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.ActivityItem;
import com.talnero.entity.item.ImageActionItem;
import com.talnero.entity.item.ActionPageItem;
import com.talnero.entity.item.info.SZAction;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.entity.item.innernal.BaseItem;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.follow.FollowFrom;
import com.talnero.follow.FollowManager;
import com.talnero.like.LikeFrom;
import com.talnero.like.MediaLikeHelper;
import com.talnero.listplayer.ListPlayerHelper;
import com.talnero.menu.ActionMenuItemBean;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.siplayer.preload.PreloadManager;
import com.talnero.stats.CardContentStats;
import com.talnero.stats.CommonStats;
import com.talnero.stats.ItemStats;
import com.talnero.video.stagger.adapter.BaseStaggerFeedAdapter;
import com.talnero.video.stagger.helper.MenuActionHandler;
import com.talnero.video.stagger.layout.FixStaggeredGridLayoutManager;
import com.talnero.video.stagger.viewholder.BaseStaggeredVideoHolder;

import funu.ReportItemMenuHelper;
import funu.ShareReporter;
import funu.StatsReporter;
import funu.H5Launcher;
import funu.NetworkUtils;
import funu.PlayGuideState;
import funu.VideoDetailLauncher;
import funu.FeedCard;
import funu.AppPortalProvider;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import video.watchit.R;
import funu.PveStatsBuilder;

/**
 * Declared abstract, so each feed screen extends it and tailors behaviour through the overridable
 * hooks and getters below, such as getChannelId, getPVEArea, statsLoadResult,
 * beforeProcessData/afterProcessData and the card show hooks.
 */
public abstract class BaseStaggerFeedFragment extends BaseCardListFragment {


    /**
     * The cast holds only while createAdapter returns a BaseStaggerFeedAdapter. A subclass that
     * overrides createAdapter with another adapter type would make this throw ClassCastException.
     */
    @Override
    public BaseStaggerFeedAdapter getAdapter() {
        return (BaseStaggerFeedAdapter) super.getAdapter();
    }


    /**
     * Running index given to each kept activity, short_video or mini_video content card in
     * processData. It is reset to 0 only on refresh, so numbering continues across load-more
     * pages. Example: page one keeps cards 0..5, and the next page starts at 6.
     */
    protected int mContentCardIndex = 0;

    /**
     * Filled from the "portal" argument in parseArgs, which runs before super.onCreate. It stays
     * null when the bundle or key is absent.
     */
    protected String mPortal;
    /**
     * Filled from the "referrer" argument in parseArgs. Subclasses may replace it through
     * setReferrer.
     */
    protected String mReferrer;

    /**
     * Set to true whenever a tap opens the video detail page, through turnToDetail or
     * turnToVideoPlayDetailPage, and cleared again in onResume when the user comes back.
     */
    protected boolean mHasToDetail = false;

    /**
     * Created in onViewCreated from createReportItemMenuHelper. The "more" tap (event 20) calls it
     * directly, so that event relies on the view having been created.
     */
    private ReportItemMenuHelper mOnlineItemMenuHelper;

    @Override
    protected CommonPageAdapter<SZCard> createAdapter() {
        // Builds the staggered adapter from the base fragment's request manager and impression
        // tracker.
        return new BaseStaggerFeedAdapter(getRequestManager(), getImpressionTracker());
    }

    /**
     * Final, so every subclass gets this two-span vertical layout. The visible-position overrides
     * below take their staggered branch only when this manager is a StaggeredGridLayoutManager.
     */
    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        return new FixStaggeredGridLayoutManager(getRecyclerView(), 2, StaggeredGridLayoutManager.VERTICAL);
    }

    /**
     * Factory hook that onViewCreated calls once. Subclasses can return their own helper to change
     * the "more" menu.
     */
    protected ReportItemMenuHelper createReportItemMenuHelper() {
        return new ReportItemMenuHelper();
    }

    /**
     * Returns null instead of a list, so this feed supplies no locally stored cards of its own.
     */
    @Override
    public List<SZCard> loadLocal() throws Exception {
        return null;
    }

    @Override
    protected int getFirstVisiblePosInRecyclerView() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Each span reports its own first visible adapter position, so the smallest of them is the
        // first visible item overall. Example: spans report {4, 3}, and the loop returns 3.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // 多排获取第一个可见位置是不能用findFirstVisibleItemPosition
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = staggeredLayoutManager.getSpanCount();
            int[] firstPositions = new int[spanCount];
            staggeredLayoutManager.findFirstVisibleItemPositions(firstPositions);
            int pos = 0;
            // Takes span 0 as the start value and keeps any smaller value. A span with nothing
            // visible reports RecyclerView.NO_POSITION (-1), which would then be the minimum.
            for (int i = 0; i < spanCount; i++) {
                if (i == 0) {
                    pos = firstPositions[i];
                } else if (firstPositions[i] < pos) {
                    pos = firstPositions[i];
                }
            }
            Log.d(getLogTag(), "getFirstVisiblePosInRecyclerView: " + firstPositions[0] + "\t" + firstPositions[1]);
            return pos;
        } else {
            return super.getFirstVisiblePosInRecyclerView();
        }
    }

    @Override
    protected int getLastVisiblePosInRecyclerView() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Mirrors the method above but keeps the largest last-visible position across spans.
        // Example: {7, 8} gives 8.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // 多排获取最后一个可见位置不能用findLastVisibleItemPosition，获取到的是最后一行第一个位置
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = staggeredLayoutManager.getSpanCount();
            int[] lastPositions = new int[spanCount];
            staggeredLayoutManager.findLastVisibleItemPositions(lastPositions);

            int pos = 0;
            // Takes span 0 as the start value and replaces it with any larger value, so the item
            // that sits lowest in either column wins.
            for (int i = 0; i < spanCount; i++) {
                if (i == 0) {
                    pos = lastPositions[i];
                } else if (lastPositions[i] > pos) {
                    pos = lastPositions[i];
                }
            }
            Log.d(getLogTag(), "getLastVisiblePosInRecyclerView: " + lastPositions[0] + "\t" + lastPositions[1]);
            return pos;
        } else {
            return super.getLastVisiblePosInRecyclerView();
        }

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The swipe layout may be absent in some layouts, so the pull background is set only when
        // it exists.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setPullBackground(getResources().getColor(R.color.u6));
        }
    }

    @Override
    protected void onInitAdapterEx(CommonPageAdapter adapter) {
        super.onInitAdapterEx(adapter);
        // Gives the adapter the stats page name as its portal, so card stats from the adapter use
        // the same page as this fragment.
        if (adapter instanceof BaseStaggerFeedAdapter) {
            ((BaseStaggerFeedAdapter) adapter).setPortal(getStatsPage());
        }
    }

    @Override
    protected void onInitRecyclerViewEx(RecyclerView rv) {
        super.onInitRecyclerViewEx(rv);
        // Puts m2 spacing on every side of each item, with no extra spacing on the outer, top or
        // bottom edges of the grid. Both columns therefore sit flush with the list bounds.
        final CommonDividerItemDecoration.Builder builder = new CommonDividerItemDecoration.Builder();
        builder.setSpaceLeft(getResources().getDimensionPixelSize(R.dimen.m2));
        builder.setSpaceTop(getResources().getDimensionPixelSize(R.dimen.m2));
        builder.setSpaceRight(getResources().getDimensionPixelSize(R.dimen.m2));
        builder.setSpaceBottom(getResources().getDimensionPixelSize(R.dimen.m2));
        builder.setIncludeTopEdge(false);
        builder.setIncludeBottomEdge(false);
        builder.setIncludeEdge(false);
        rv.addItemDecoration(builder.build());
    }

    /**
     * The view that gets the non-empty background. It defaults to the fragment root, and
     * subclasses can return an inner container instead.
     */
    protected View getListLayout() {
        return getView();
    }


    /**
     * Background used while real data is shown. setBackgroundWhenNoEmpty asks for it with the
     * current context.
     */
    protected Drawable getBgDrawableForNotEmptyData(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.jf);
    }

    @Override
    protected void updateAdapterData(CommonPageAdapter<SZCard> adapter, List<SZCard> list, boolean isRefresh, boolean isLocal) {
        // Switches to the list background before the base class applies the data. The flag makes
        // repeated updates cheap no-ops until an empty or error view has been shown.
        setBackgroundWhenNoEmpty();
        super.updateAdapterData(adapter, list, isRefresh, isLocal);
    }

    @Override
    public void onNetResponse(boolean isRefresh, List<SZCard> list) {
        // The portal is captured once, before delegating, so onNetLoadPortal and statsLoadResult
        // both get the value read before the base class handles the response.
        LoadPortal loadPortal = getNetLoadPortal(isRefresh);
        onNetLoadPortal(isRefresh, loadPortal);
        super.onNetResponse(isRefresh, list);
        // A successful load is reported with error code 0 and no message.
        statsLoadResult(getNetSuccessLoadResult(list), 0, null, loadPortal);
    }

    /**
     * Hook called before the base class handles a network response. It does nothing here.
     */
    protected void onNetLoadPortal(boolean isRefresh, LoadPortal loadPortal) {

    }

    @Override
    public void onNetError(boolean isRefresh, Throwable error) {
        // Read before super.onNetError, so the reported portal matches the request that failed.
        LoadPortal loadPortal = getNetLoadPortal(isRefresh);
        super.onNetError(isRefresh, error);
        int netErrorCode = 0;
        // The code comes from the exception's error field when the error is a
        // MobileClientException. Any other throwable is reported as -1.
        if (error instanceof MobileClientException) {
            netErrorCode = ((MobileClientException) error).error;
        } else {
            netErrorCode = -1;
        }
        // error must not be null, because getMessage is called on it for the report.
        statsLoadResult(getNetErrorLoadResult(error).getValue(), netErrorCode, error.getMessage(), loadPortal);
    }

    /**
     * Stats hook for every network load. It gets the result string, an error code (0 on success,
     * the client code or -1 on failure), the message and the portal. It does nothing here.
     */
    protected void statsLoadResult(String loadResult, int errorCode, String errorMsg, LoadPortal loadPortal) {
    }

    @Override
    protected void showEmptyView(boolean show) {
        super.showEmptyView(show);
        // Only showing the view switches the background. Hiding it leaves the error look until
        // data arrives through updateAdapterData.
        if (show) {
            setBackgroundWhenException();
        }
    }

    @Override
    protected void showErrorView(boolean show) {
        super.showErrorView(show);
        // Same as the empty view: the error background is applied when the view is shown and is
        // not undone when it is hidden.
        if (show) {
            setBackgroundWhenException();
        }
    }

    /**
     * Number of N1_W cards that are neither single cards nor feed cards in the latest processData
     * run, counted even if they are later dropped. It is zeroed when nothing at all is kept.
     */
    public int mRefreshTipShowCount;

    /** Whether the page tells how many new cards a refresh brought. */
    protected boolean isSupportRefreshTip() {
        // Off by default, so the refresh tip is not used unless a subclass returns true.
        return false;
    }

    /** After the refresh tip was shown. */
    protected void onRefreshTipShowed() {
    }

    /**
     * The two flags act as a toggle. Each setter does its work only when its own flag flips from
     * false to true, and it clears the other flag. Example: data arrives (list look), an error
     * shows (error look), more data arrives (list look again), while repeat calls in the same
     * state do nothing.
     */
    private final AtomicBoolean notEmptyBgSet = new AtomicBoolean(false);
    private final AtomicBoolean exceptionBgSet = new AtomicBoolean(false);

    protected void setBackgroundWhenException() {
        // The flag flips before the view checks. If context or view is missing, this state counts
        // as applied anyway until setBackgroundWhenNoEmpty clears it.
        if (exceptionBgSet.compareAndSet(false, true)) {
            notEmptyBgSet.set(false);
            if (getContext() == null || getView() == null) {
                return;
            }
            if (getContext() == null || getView() == null) {
                return;
            }
            ViewCompat.setBackground(getView(), ContextCompat.getDrawable(getContext(), R.color.u9));
        }
    }

    protected void setBackgroundWhenNoEmpty() {
        // Same toggle for the data state. The background goes on getListLayout, which subclasses
        // may point at an inner view, while the error look always goes on the root view.
        if (notEmptyBgSet.compareAndSet(false, true)) {
            exceptionBgSet.set(false);
            if (getContext() == null || getListLayout() == null) {
                return;
            }
            ViewCompat.setBackground(getListLayout(), getBgDrawableForNotEmptyData(getContext()));
        }
    }

    protected void resetContentIndex(int contentCardIndex) {
        // Lets a subclass set the next content index directly, for example to continue numbering
        // after inserting its own cards.
        mContentCardIndex = contentCardIndex;
    }

    /**
     * Every video page item collected so far. onResponse empties it on a refresh and appends
     * mPageItems on each response.
     */
    protected List<SZCard> mAllItems = new ArrayList<>();
    /**
     * Single-item SZContentCard copies of the short and mini video cards kept by the latest
     * processData run. It is cleared at the start of each run.
     */
    protected List<SZCard> mPageItems = new ArrayList<>();

    @Override
    public void onResponse(boolean isRefresh, boolean isFromNet, List<SZCard> list) {
        // The clear runs before the append, so after a refresh mAllItems holds only what
        // mPageItems has at this moment. After a load-more, the new batch is added behind the
        // older ones.
        if (isRefresh) {
            mAllItems.clear();
        }
        if (!mPageItems.isEmpty()) {
            mAllItems.addAll(mPageItems);
        }
        super.onResponse(isRefresh, isFromNet, list);
    }

    /**
     * Runs after mPageItems is cleared and the index is reset, with the unfiltered list, before
     * any card is examined.
     */
    protected void beforeProcessData(boolean isRefresh, boolean fromNetwork, List<SZCard> list) {

    }

    /**
     * Gets only the filtered list that will be returned. It is not called when the input list is
     * null or empty.
     */
    protected void afterProcessData(boolean isRefresh, boolean fromNetwork, List<SZCard> list) {

    }

    /**
     * Cards accepted here are kept exactly as they are: no style check, no counting, no content
     * index and no preload.
     */
    protected boolean verifySingleCard(SZCard card) {
        return card instanceof SingleCard;
    }

    public boolean shouldRemoveCardWhenNotInterest() {
        return true;
    }

    @Override
    public final List<SZCard> processData(boolean isRefresh, boolean fromNetwork, List<SZCard> list) {
        // Per-run state is reset first: page items always, and the content index only on refresh,
        // so a load-more continues numbering.
        mPageItems.clear();
        if (isRefresh) {
            mContentCardIndex = 0;
        }
        beforeProcessData(isRefresh, fromNetwork, list);
        mRefreshTipShowCount = 0;

        // With nothing to process, the base class decides the result. The tip count stays 0 and
        // afterProcessData is skipped.
        if (list == null || list.isEmpty()) {
            return super.processData(isRefresh, fromNetwork, list);
        }

        List<SZCard> showingCards = new ArrayList<>();
        List<SZItem> shortVideoItems = new ArrayList<>();
        // Example batch: a single card, an N1_W short_video card, an N1_W article card and a card
        // of another style. It returns the first two, counts 2 for the tip, and raises the content
        // index by one.
        for (SZCard card : list) {
            if (verifySingleCard(card)) {
                showingCards.add(card);
                continue;
            }
            // Any card that is not a single card and not N1_W is dropped without being counted.
            if (card.getCardStyle() != SZCard.CardStyle.N1_W) {
                continue;
            }
            // Feed cards in N1_W style are kept as they are, without counting, load source or
            // index.
            if (card instanceof FeedCard) {
                showingCards.add(card);
                continue;
            }

            // Counted before the type checks below, so N1_W cards that end up dropped still add to
            // the refresh tip count.
            mRefreshTipShowCount++;
            // A source already on the card is kept. Only missing ones get NETWORK or CACHED,
            // depending on where this batch came from.
            if (card.getLoadSource() == null) {
                if (fromNetwork) {
                    card.setLoadSource(LoadSource.NETWORK);
                } else {
                    card.setLoadSource(LoadSource.CACHED);
                }
            }
            if (card instanceof SZContentCard) {
                SZContentCard contentCard = (SZContentCard) card;
                if (contentCard.getCardStyle() == SZCard.CardStyle.N1_W) {
                    //视频卡片 && 只有是在线才需要预加载
                    if (contentCard.getLoadSource() != null && contentCard.getLoadSource().isOnline()) {
                        // Only online cards are preloaded, and only SZItems that are not
                        // hot-marked and have an animation URL. They are collected here and sent
                        // in one batch after the loop.
                        BaseItem preloadItem = contentCard.getItem();
                        if (preloadItem instanceof SZItem) {
                            final SZItem preloadSZItem = (SZItem) preloadItem;
                            if (!preloadSZItem.isHotMarked() && !TextUtils.isEmpty(preloadSZItem.getAnimUrl())) {
                                shortVideoItems.add(preloadSZItem);
                            }
                        }
                    }

                    // A content card is kept only if its item is an ActivityItem or has item type
                    // short_video or mini_video (ignoring case). N1_W content cards of any other
                    // type are dropped here.
                    BaseItem contentCardItem = contentCard.getItem();
                    if (contentCardItem != null) {
                        if (contentCardItem instanceof ActivityItem) {
                            contentCard.setContentIndex(mContentCardIndex++);
                            showingCards.add(contentCard);
                        } else {
                            String itemTyp = contentCardItem.getItemType();
                            if ("short_video".equalsIgnoreCase(itemTyp)
                                    || "mini_video".equalsIgnoreCase(itemTyp)) {
                                contentCard.setContentIndex(mContentCardIndex++);
                                showingCards.add(contentCard);
                                if (contentCardItem instanceof SZItem) {
                                    SZItem szItem = (SZItem) contentCardItem;
                                    // The copy wraps the same SZItem under the original card id
                                    // and type and carries the load source, so mPageItems gets one
                                    // single-item card for each kept video.
                                    SZContentCard newCard = new SZContentCard(szItem, contentCard.getCardId(), contentCard.getCardType());
                                    newCard.setLoadSource(contentCard.getLoadSource());
                                    mPageItems.add(newCard);
                                }
                            }
                        }
                    }

                    // getItems must return a non-null list. When a card has two or more children,
                    // each one gets its list position as index, for example three children become
                    // 0, 1, 2, while a lone child keeps whatever index it had.
                    List<BaseItem> children = contentCard.getItems();
                    //强制修正一下item index
                    if (children.size() > 1) {
                        for (int i = 0; i < children.size(); i++) {
                            BaseItem child = children.get(i);
                            child.setIndex(i);
                        }
                    }
                }
            }
        }

        // One preload call for the whole batch, made only if at least one item qualified.
        if (!shortVideoItems.isEmpty()) {
            PreloadManager.preload(shortVideoItems);
        }
        // If every card was filtered out, the tip count goes back to 0, so no tip counts cards
        // that will not appear.
        if (showingCards.isEmpty()) {
            mRefreshTipShowCount = 0;
        }
        afterProcessData(isRefresh, fromNetwork, showingCards);
        return showingCards;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the page ends the detail visit that set this flag.
        mHasToDetail = false;
    }

    @Override
    protected String getRefreshKey() {
        return null;
    }

    @Override
    protected String getLoadingText() {
        return null;
    }

    @Override
    protected int getLoadMoreAdvanceCount() {
        // Reads the load-more advance count from the "s_load_more_advance_count" config key, and
        // uses 7 when the key gives no value.
        return ConfigHelper.getInt(mContext, "s_load_more_advance_count", 7);
    }

    @Override
    protected void onFooterClick(Integer status) {
        // A null status is ignored. Status 1 always reloads, status 2 reloads only when
        // supportLoadMoreWhenNorMore allows it, and the base class's error-state check accepts the
        // rest.
        if (null != status && (
                status.intValue() == 1
                        || (supportLoadMoreWhenNorMore() && status.intValue() == 2)
                        || (isFunuErrorState(status)))) {

            // Only status 2 taps are reported, under the stats page name plus "/loadmore".
            if (status.intValue() == 2) {
                StatsReporter.reportLoadMoreClick(getStatsPage() + "/loadmore");
            }
            // The footer is reset to 0 before the load starts, so a second tap on the old footer
            // status is not handled.
            mAdapter.setFooterData(0);
            checkToLoadMore();
        }
    }

    /**
     * Defaults to true, so footers with status 2 respond to taps. Returning false makes them
     * inert.
     */
    protected boolean supportLoadMoreWhenNorMore() {
        return true;
    }

    @Override
    public void onHolderChildViewEvent(final BaseRecyclerViewHolder<SZCard> holder, int event) {
        // The null check comes before the base call, so the base class never sees a null holder.
        if (holder == null) {
            return;
        }
        super.onHolderChildViewEvent(holder, event);
        // Event 29 starts a refresh and a network retry for any card. The refresh-click event is
        // logged only when the tapped card is a FeedCard, with portal "home_tab_" plus its card
        // id.
        if (event == 29) {
            setRefreshing();
            loadNetDataForRetryClick();
            if (holder.getData() instanceof FeedCard) {
                FeedCard feedCard = (FeedCard) holder.getData();
                HashMap<String, String> extras = new LinkedHashMap<>();
                extras.put("portal", "home_tab_" + feedCard.getCardId());
                extras.put("app_portal", AppPortalProvider.getPortal().toString());
                com.talnero.core.stats.StatsReporter.onEvent(AppContext.get(), "UF_NetworkRefreshClick", extras);
            }
        } else if (event == 22) {
            mIsClickNetworkSet = true;
            if (holder.getData() instanceof FeedCard) {
                FeedCard feedCard = (FeedCard) holder.getData();
                CommonStats.statsNetworkSettingClick("home_tab_" + feedCard.getCardId());
                NetworkUtils.openNetworkSettings(mContext);
            }
        } else {
            // Every other event applies only to SZContentCard data. Other cards stop here after
            // the base class has seen the event.
            if (!(holder.getData() instanceof SZContentCard)) {
                return;
            }

            SZContentCard szContentCard = (SZContentCard) holder.getData();
            String pve = getPVEArea();
            PveStatsBuilder routeBuilder = PveStatsBuilder.create(getPVEPage());
            routeBuilder.append(pve);
            SZCard.CardStyle style = szContentCard.getCardStyle();
            String cardStyle = style == null ? null : style.name();
            // N1_W is reported as "N1_W_FLOW", and any other style name is reported unchanged. A
            // missing style gives null.
            if (SZCard.CardStyle.N1_W.name().equals(cardStyle)) {
                cardStyle = SZCard.CardStyle.N1_W.name() + "_FLOW";
            }
            // Event 312 sends the card effect-show stats with the plain style name, without the
            // "_FLOW" suffix, and does nothing else.
            if (event == 312) {
                CardContentStats.statsCardEffectShow(routeBuilder.clone(), szContentCard, style == null ? null : style.name());
                return;
            }


            BaseItem item = szContentCard.getItem();
            // Clicks on content and title for items that are not videos go to an H5 page. A null
            // item is skipped here.
            if ((event == 1
                    || event == 10)
                    && item != null && !(item instanceof SZItem)) {
                CardContentStats.ClickArea area = CardContentStats.ClickArea.CONTENT;
                if (event == 10) {
                    area = CardContentStats.ClickArea.TITLE;
                }

                SZAction action = null;
                String h5Title = null;
                String referrer = null;
                String itemId = null;
                if (item instanceof ActivityItem) {
                    ActivityItem tempItem = (ActivityItem) item;
                    action = tempItem.getAction();
                    h5Title = tempItem.getTitle();
                    referrer = tempItem.getReferrer();
                    itemId = tempItem.getItemId();
                } else if (item instanceof ImageActionItem) {
                    ImageActionItem tempItem = (ImageActionItem) item;
                    action = tempItem.getAction();
                    h5Title = tempItem.getTitle();
                    referrer = tempItem.getReferrer();
                    itemId = tempItem.getItemId();
                    // An image item without its own referrer uses the card's video item referrer,
                    // or "" when the card has no video item.
                    if (TextUtils.isEmpty(referrer)) {
                        referrer = (szContentCard.getVideoItem() == null) ? "" : szContentCard.getVideoItem().getReferrer();
                    }
                }
                H5Launcher.launch(mContext, action, getPortalPrefix() + szContentCard.getCardId(), referrer, h5Title);

                // Content click stats use the item's own position string, then the card click
                // report records the same area with the "click" action.
                String cardPos = item.getPosition();
                CardContentStats.statsContentClick(routeBuilder.clone(), itemId, cardPos, item.getItemType(), cardStyle, area.toString(),
                        szContentCard.getLoadSource(), szContentCard.getRequestId(), szContentCard.getRecType(), szContentCard.getCardId(), getPortal());
                handleCardClickReport(area, szContentCard, routeBuilder, "click");
            }

            // Mutually exclusive with the H5 branch above, since that one requires a non-SZItem
            // item.
            if (item instanceof SZItem) {
                final SZItem szItem = (SZItem) item;
                SZSubscriptionAccount followAccount;
                boolean hasStatsCard = false;
                String eventUrl = null;
                CardContentStats.ClickArea clickArea = CardContentStats.ClickArea.CONTENT;
                switch (event) {
                    // Case 10 has no break: it sets TITLE and falls into the shared video-open
                    // path, which 2 and 4 enter with CONTENT and 20025 with PLAY.
                    case 10:
                        clickArea = CardContentStats.ClickArea.TITLE;
                    case 2:
                    case 4:
                    case 20025:
                        if (event == 20025) {
                            clickArea = CardContentStats.ClickArea.PLAY;
                        }
                        szItem.setPlaySession(ListPlayerHelper.getPlaySession());
                        szItem.markClicked();

                        // The event URL is "click_tips_a" when the play guide is on for this card,
                        // and otherwise "click". It is used for the card click report at the end.
                        boolean showGuide = isItemShowGuide(szContentCard);
                        eventUrl = showGuide ? "click_tips_a" : "click";
                        // Content click stats are sent only if navigation really happened. A fast
                        // repeat tap or a detached fragment skips them, while hasStatsCard still
                        // blocks the generic item-click report.
                        if (turnToVideoPlayDetailPage(holder, szItem, getPortalPrefix() + szItem.getItemId(), routeBuilder.clone().build())) {
                            handleVideoContentClick(szContentCard, szItem, holder, clickArea, showGuide);
                        }
                        hasStatsCard = true;
                        break;
                    case 8:
                        // Opens the author page with the portal prefix plus card id and the item's
                        // referrer and account, then records avatar action stats and the author
                        // click time.
                        AuthorDetailActivity.startSubscription(getActivity(), getPortalPrefix() + szContentCard.getCardId(), szItem.getReferrer(), szItem.getSubscriptionAccount(), null);
                        clickArea = CardContentStats.ClickArea.AVATAR;
                        hasStatsCard = true;
                        statsContentAction(routeBuilder.clone(), cardStyle, szContentCard, szItem, clickArea);
                        ItemStats.statsAuthorClick(szItem.getSubscriptionAccount(), szContentCard.getPosition(), System.currentTimeMillis());
                        break;
                    case 6:
                    case 7:
                        // The like helper toggles the like and returns the area to report. A null
                        // area skips both the item-click stats and the card click report below.
                        clickArea = MediaLikeHelper.getInstance().toggleLike(getActivity(), getPortalPrefix() + szContentCard.getCardId(), szItem, "Video_", event, 0, LikeFrom.CLICK);
                        break;
                    case 5:
                        clickArea = CardContentStats.ClickArea.SHARE;
                        // Shares with the card's list position. The stats come from the generic
                        // item-click report after the switch.
                        ShareReporter.share(getContext(), getPortalPrefix() + szContentCard.getCardId(), szItem, szContentCard.getListPosition(), 0);
                        break;
                    case 20:
                        clickArea = CardContentStats.ClickArea.MORE;
                        // Action stats are sent before the menu opens. The return skips the
                        // reports below, because the menu choice is reported later through
                        // handleMenuClick. The holder must be a BaseStaggeredVideoHolder.
                        statsContentAction(routeBuilder.clone(), cardStyle, szContentCard, szItem, clickArea);
                        mOnlineItemMenuHelper.showMenu(getContext(), ((BaseStaggeredVideoHolder) holder).getMoreAnchorView(), szItem, new MenuClickListener(this, routeBuilder, cardStyle, holder, szContentCard));
                        return;
                    case 13:
                        // The account must be non-null. Follow stats record the intended new state
                        // (!isFollowed) before toggleFollow runs.
                        followAccount = szItem.getSubscriptionAccount();
                        ItemStats.statsFollowClick(szItem, followAccount, String.valueOf(szItem.getPosition()), System.currentTimeMillis(), !followAccount.isFollowed(), FollowFrom.CLICK);
                        FollowManager.getInstance().toggleFollow(mContext, followAccount, getPVEPage());

                        // Read after toggleFollow, so the area reflects whatever follow state the
                        // account shows at that point.
                        clickArea = followAccount.isFollowed() ? CardContentStats.ClickArea.FOLLOW : CardContentStats.ClickArea.UNFOLLOW;
                        StatsReporter.reportFollowClick(routeBuilder.build(), followAccount.getId(), getPgcExtras(followAccount));
                        break;
                    default: {
                        // Any other event counts as an OTHER tap that opens the video detail page.
                        // Video click stats are sent only when navigation succeeds.
                        clickArea = CardContentStats.ClickArea.OTHER;
                        szItem.setPlaySession(ListPlayerHelper.getPlaySession());
                        szItem.markClicked();
                        ExtraLayoutParams extraLayoutParams = new ExtraLayoutParams();
                        extraLayoutParams.sug = szItem.getSug();
                        SZSubscriptionAccount pgcAccount = szItem.getSubscriptionAccount();
                        if (pgcAccount != null && !TextUtils.isEmpty(pgcAccount.getId())
                                && FollowManager.getInstance().isSubscribed(pgcAccount)) {
                            extraLayoutParams.sub = "true";
                        }
                        if (turnToVideoPlayDetailPage(holder, szItem, getPortalPrefix() + szItem.getItemId(), routeBuilder.clone().build())) {
                            CardContentStats.statsVideoClick(routeBuilder.clone(), cardStyle, szContentCard.getCardId(),
                                    CommonStats.buildPosition(szItem.getPosition(), style == null ? 0 : style.getColumn(), szItem.getIndex()),
                                    szItem, clickArea.toString(), szContentCard.getLoadSource(), null, getPortal(),
                                    getChannelId(), null);
                        }
                        hasStatsCard = true;
                        break;
                    }
                }
                // Sends the generic item-click stats only for the like, share and follow cases,
                // which do not report their own click. Null areas are skipped.
                if (!hasStatsCard && clickArea != null) {
                    CardContentStats.statsVideoItemClick(routeBuilder.clone(), cardStyle, szContentCard.getCardId(),
                            CommonStats.buildPosition(szItem.getPosition(), style == null ? 0 : style.getColumn(), szItem.getIndex()), szItem,
                            clickArea.toString(), szItem.getLoadSource(), getChannelId(),
                            null, false, getPortal());
                }

                // eventUrl stays null except in the video-open cases. handleCardClickReport does
                // nothing when the area is null.
                handleCardClickReport(clickArea, szContentCard, routeBuilder, eventUrl);
            }
        }
    }

    private boolean isItemShowGuide(SZContentCard card) {
        // Both the global play guide switch and the card's own flag must be on.
        return PlayGuideState.isEnabled()
                && card.isShowGuide();
    }


    protected boolean statsVideoContentPgcShow() {
        // Defaults to true. When false, handleVideoContentShow skips the per-item pgc show stats.
        return true;
    }

    @Override
    public void onHolderChildItemEvent(final BaseRecyclerViewHolder<SZCard> holder, int position, Object ei, int event) {
        if (holder == null) return;
        // Events for items inside a card. Only SZContentCard data is handled, and other cards are
        // ignored without a base call.
        if (holder.getData() instanceof SZContentCard) {
            SZContentCard card = (SZContentCard) holder.getData();
            // Effect show for child events is computed from the card's main item, not from the
            // child passed in as ei.
            if (event == 312) {
                handleContentEffectShow(card, position);
            } else {
                SZCard.CardStyle style = card.getCardStyle();
                String pve = getPVEArea();
                PveStatsBuilder routeBuilder = PveStatsBuilder.create(getPVEPage());
                routeBuilder.append(pve);
                String cardStyle = style == null ? null : style.name();
                // Items that carry an action go to onHoldContentItemEvent, with the item's own id
                // and action.
                if (ei instanceof ActivityItem) {
                    ActivityItem activityItem = (ActivityItem) ei;
                    onHoldContentItemEvent(event, card, activityItem.getItemId(),
                            activityItem, position, routeBuilder, style, cardStyle, activityItem.getAction());
                } else if (ei instanceof ImageActionItem) {
                    ImageActionItem imageItem = (ImageActionItem) ei;
                    onHoldContentItemEvent(event, card, imageItem.getItemId(),
                            imageItem, position, routeBuilder, style, cardStyle, imageItem.getAction());
                } else if (ei instanceof ActionPageItem) {
                    ActionPageItem pageItem = (ActionPageItem) ei;
                    onHoldContentItemEvent(event, card, pageItem.getItemId(),
                            pageItem, position, routeBuilder, style, cardStyle, pageItem.getAction());
                }
                // After that, only SZItem children continue. For them only event 1 does anything:
                // it records the card click, card and video click stats, and opens the detail
                // page.
                if (!(ei instanceof SZItem)) {
                    return;
                }
                SZItem szItem = (SZItem) ei;
                if (event == 1) {
                    szItem.setPlaySession(ListPlayerHelper.getPlaySession());
                    szItem.markClicked();
                    getStatsInfo().clickCard(card.getCardId());
                    CardContentStats.statsCardClick(routeBuilder.clone(), card, style == null ? null : style.name(), CardContentStats.ClickArea.VIDEO_ITEM
                            .toString(), "click", getChannelId(), null);
                    CardContentStats.statsVideoClick(routeBuilder, cardStyle, card.getCardId(), CommonStats.buildPosition(szItem.getPosition(), style == null ? 0 : style.getColumn(), position),
                            szItem, CardContentStats.ClickArea.VIDEO_ITEM.toString(), card.getLoadSource(), "click",
                            getPortal(), getChannelId(), null);
                    // Opens the detail page directly through turnToDetail, with the referrer
                    // chosen by getReferrerForVideoPage.
                    turnToDetail(card, szItem, routeBuilder.clone().build(), getReferrerForVideoPage(szItem));
                }
            }
        }
    }

    private void onHoldContentItemEvent(int event, SZContentCard card, String itemId, BaseItem item, int position,
                                        PveStatsBuilder routeBuilder, SZCard.CardStyle style, String cardStyle, SZAction action) {
        // Events 1 and 2 are clicks that launch an H5 page. Image and action-page items use their
        // own referrer, or fall back to the card's video item referrer, or "". Any other item gets
        // an empty title and referrer.
        if (event == 1 || event == 2) {
            String referrer = "";
            String h5Title;
            if (item instanceof ImageActionItem) {
                ImageActionItem imageItem = (ImageActionItem) item;
                h5Title = imageItem.getTitle();
                String itemReferrer = imageItem.getReferrer();
                if (TextUtils.isEmpty(itemReferrer)) {
                    if (card.getVideoItem() != null) {
                        referrer = card.getVideoItem().getReferrer();
                    }
                } else {
                    referrer = itemReferrer;
                }
            } else if (item instanceof ActionPageItem) {
                ActionPageItem pageItem = (ActionPageItem) item;
                String itemReferrer = pageItem.getReferrer();
                h5Title = pageItem.getTitle();
                if (TextUtils.isEmpty(itemReferrer)) {
                    if (card.getVideoItem() != null) {
                        referrer = card.getVideoItem().getReferrer();
                    }
                } else {
                    referrer = itemReferrer;
                }
            } else {
                h5Title = "";
            }
            // The launcher returns the area to report, and area.toString() below needs it to be
            // non-null.
            CardContentStats.ClickArea area = H5Launcher.launch(mContext, action, getPortalPrefix() + card.getCardId(), referrer, h5Title);
            // An ActivityItem on an N_B card is always reported with the SHAREIT_BANNER area,
            // whatever the launcher returned.
            if (item instanceof ActivityItem && SZCard.CardStyle.N_B == card.getCardStyle()) {
                area = CardContentStats.ClickArea.SHAREIT_BANNER;
            }
            String cardPos = item.getPosition();
            // A real child position builds a two-column position from the item position. A
            // position of -1 falls back to the item's own position string.
            String itemPos = position != -1 ? CommonStats.buildPosition(item.getPosition(), 2, position) : cardPos;
            CardContentStats.statsContentClick(routeBuilder.clone(), itemId, itemPos, item.getItemType(), cardStyle, area.toString(),
                    card.getLoadSource(), card.getRequestId(), card.getRecType(), card.getCardId(), getPortal());
            handleCardClickReport(area, card, routeBuilder, "click");
        } else if (event == 300) {
            if (getStatsInfo().checkShowCardItem(itemId)) {
                beforeCardShowStats(card);
                CardContentStats.statsItemShow(routeBuilder.clone(), itemId, CommonStats.buildPosition(item.getPosition(), 2, position),
                        item.getItemType(), cardStyle, card.getLoadSource(), card.getRequestId(), card.getRecType(), card.getCardId(),
                        getPortal());
            }
        } else if (event == 312 && getStatsInfo().checkEffcShowItem(itemId)) {
            CardContentStats.statsItemEffectShow(routeBuilder, itemId,
                    CommonStats.buildPosition(item.getPosition(), style == null ? 0 : style.getColumn(), position),
                    item.getItemType(), cardStyle, item.getLoadSource(), null, null, getPortal());
        }
    }

    private void turnToDetail(SZCard card, SZItem item, String pveCard, String referer) {
        // Marks the detail visit and opens the detail page with the portal prefix plus card id.
        mHasToDetail = true;
        VideoDetailLauncher.start(mContext, getPortalPrefix() + card.getCardId(), item, pveCard, null, referer, false, false);
    }

    /**
     * Overridable way to open the detail page. Both click paths reach it through
     * turnToVideoPlayDetailPage.
     */
    protected void jumpToVideoDetailPage(FragmentActivity activity, String localId, SZItem sourceitem, String pveCurNew) {
        VideoDetailLauncher.start(activity, localId, sourceitem, pveCurNew, null,
                getReferrerForVideoPage(sourceitem), false, false);
    }

    protected boolean turnToVideoPlayDetailPage(BaseRecyclerViewHolder holder, SZItem item, String portal, String pveCur) {
        // Returns false, and opens nothing, when the fragment has no view or activity, or when the
        // tap counts as a fast repeat on the root view. Callers send click stats only after a true
        // result.
        if (getView() == null || getActivity() == null) {
            return false;
        }
        if (ViewStateUtils.isFastClick(getView())) {
            return false;
        }
        mHasToDetail = true;
        jumpToVideoDetailPage(getActivity(), portal, item, pveCur);
        return true;
    }

    /**
     * Referrer passed to the video detail page. It defaults to the item's own referrer, and
     * subclasses may change it.
     */
    protected String getReferrerForVideoPage(SZItem item) {
        return item.getReferrer();
    }


    protected void statsVideoContentShow(SZCard card, SZItem szItem, PveStatsBuilder routeBuilder, String cardStyle, ExtraLayoutParams extraLayoutParams) {
        // The position is built with column and index 0, so only the item's own position takes
        // part.
        CardContentStats.statsVideoContentShow(routeBuilder.clone(), cardStyle, card.getCardId(),
                CommonStats.buildPosition(szItem.getPosition(), 0, 0), szItem, szItem.getLoadSource(),
                getPortal(), getChannelId(), null, extraLayoutParams.toString(), null);
    }

    protected void statsVideoContentClick(SZCard card, SZItem szItem, PveStatsBuilder routeBuilder, String cardStyle, ExtraLayoutParams extraLayoutParams,
                                          CardContentStats.ClickArea clickArea, String eventRul) {
        // eventRul is the event URL ("click" or "click_tips_a") passed on to the stats call.
        CardContentStats.statsVideoContentClick(routeBuilder.clone(), cardStyle, card.getCardId(),
                CommonStats.buildPosition(szItem.getPosition(), 0, 0), szItem, clickArea.toString(), card.getLoadSource(),
                eventRul, getPortal(), getChannelId(), null, extraLayoutParams.toString());
    }

    protected void statsContentAction(PveStatsBuilder routeBuilder, String cardStyle, SZCard card, SZItem item, CardContentStats.ClickArea clickArea) {
        // Action stats use the item's load source, not the card's. clickArea must be non-null.
        CardContentStats.statsVideoAction(routeBuilder.clone(), cardStyle, card.getCardId(),
                CommonStats.buildPosition(item.getPosition(), 0, 0), item, clickArea.toString(), item.getLoadSource(), true, getPortal());
    }

    @Override
    public final void onUnbindBasicItem(BaseRecyclerViewHolder<SZCard> holder) {
        // Final, and always runs the base unbind first. Only N1_W content cards with a video item
        // go on to send video-out stats.
        super.onUnbindBasicItem(holder);
        SZCard szCard = holder.getData();
        // A null card fails the instanceof test, so it returns here.
        if (!(szCard instanceof SZContentCard) || !SZCard.CardStyle.N1_W.equals(szCard.getCardStyle())) {
            return;
        }
        SZContentCard card = (SZContentCard) szCard;
        SZItem szItem = card.getVideoItem();
        // Video-out stats are sent only when checkOutCardItem accepts the item id. The extra
        // layout fields mirror the ones sent on show: guide, animation, like, size and sug.
        if (szItem != null && getStatsInfo().checkOutCardItem(szItem.getItemId())) {
            String pve = getPVEArea();
            boolean hasPlayGuide = PlayGuideState.isEnabled() && card.isShowGuide();
            ExtraLayoutParams extraLayoutParams = new ExtraLayoutParams();
            if (hasPlayGuide) {
                extraLayoutParams.guide = PlayGuideState.getGuide();
            }
            if (!TextUtils.isEmpty(szItem.getAnimUrl())) {
                extraLayoutParams.anim = true;
            }

            if (TextUtils.isEmpty(szItem.getLikeDisabledTag())) {
                extraLayoutParams.showLike = true;
            }
            extraLayoutParams.width = szItem.getWidth();
            extraLayoutParams.height = szItem.getHeight();
            extraLayoutParams.sug = szItem.getSug();

            PveStatsBuilder routeBuilder = PveStatsBuilder.create(getPVEPage());
            routeBuilder.append(pve);
            CardContentStats.statsVideoOut(routeBuilder.clone(), szItem.getPosition(), szItem, getPortal(), extraLayoutParams.toString());
        }
    }

    @Override
    public void onBindBasicItem(BaseRecyclerViewHolder<SZCard> holder, int position) {
        // Binding only reports shows for N1_W content cards. Other cards and empty holders are
        // skipped.
        if (holder.getData() == null) {
            return;
        }
        SZCard szCard = holder.getData();
        if (!(szCard instanceof SZContentCard) || SZCard.CardStyle.N1_W != szCard.getCardStyle()) {
            return;
        }
        SZContentCard card = (SZContentCard) szCard;
        handleContentShow(card, position);
    }

    /**
     * Returns false in every case. Video and activity items each go to their own effect-show
     * handler, and other item types do nothing.
     */
    protected boolean handleContentEffectShow(SZContentCard card, int position) {
        BaseItem item = card.getItem();
        if (item instanceof SZItem) {
            handleVideoContentEffectShow(card, (SZItem) item, position);
        } else if (item instanceof ActivityItem) {
            handleActivityContentEffectShow(card, (ActivityItem) item, position);
        }
        return false;
    }

    /**
     * Returns true only when show stats were actually sent for a video or activity item. It
     * returns false when the gate rejects the item or the item is of another type.
     */
    protected boolean handleContentShow(SZContentCard card, int position) {
        boolean shown = false;
        BaseItem item = card.getItem();
        if (item instanceof SZItem) {
            shown = handleVideoContentShow(card, (SZItem) item, position);
        } else if (item instanceof ActivityItem) {
            shown = handleActivityContentShow(card, (ActivityItem) item);
        }
        return shown;
    }


    /**
     * Called just before show stats once an item passes the show gate, on both the video and the
     * activity paths.
     */
    protected void beforeCardShowStats(SZContentCard card) {
    }

    /**
     * Called only on the video path, and only after a card show with a non-empty card id has been
     * reported.
     */
    protected void afterCardShowStats(SZContentCard card) {
    }


    private boolean handleVideoContentShow(SZContentCard contentCard, final SZItem item, int position) {
        // getStatsInfo().checkShowCardItem decides whether this item's show is reported. A
        // rejected id ends here and returns false.
        if (!getStatsInfo().checkShowCardItem(item.getItemId())) {
            return false;
        }
        beforeCardShowStats(contentCard);
        PveStatsBuilder routeBuilder = PveStatsBuilder.create(getPVEPage());
        String pve = getPVEArea();
        routeBuilder.append(pve);
        SZCard.CardStyle style = contentCard.getCardStyle();
        String cardStyle = style == null ? null : style.name();
        if (SZCard.CardStyle.N1_W.name().equals(cardStyle)) {
            cardStyle = SZCard.CardStyle.N1_W.name() + "_FLOW";
        }
        // The card-level show is gated separately by showCard and needs a non-empty card id. Cards
        // loaded from OFFLINE or OFFLINE_BACKKEY also start a background task tagged
        // "non_impression_recorded".
        if (getStatsInfo().showCard(contentCard.getCardId())) {
            if (!TextUtils.isEmpty(contentCard.getCardId())) {
                CardContentStats.statsCardShow(routeBuilder.clone(), contentCard, cardStyle, getChannelId(), null);
                if (contentCard.getLoadSource() == LoadSource.OFFLINE || contentCard.getLoadSource() == LoadSource.OFFLINE_BACKKEY) {
                    TaskExecutor.execute(new StaggerCardTask(this, "non_impression_recorded", contentCard));
                }
                afterCardShowStats(contentCard);
            }
        }

        // Layout extras report the hot value, guide, animation, like visibility, size, implicit
        // flag, sug and "sub" when the item's account has a non-empty id and is subscribed.
        ExtraLayoutParams extraLayoutParams = new ExtraLayoutParams();
        if (item.isHot()) {
            extraLayoutParams.hot = item.getHotValue();
        }
        if (isItemShowGuide(contentCard)) {
            extraLayoutParams.guide = PlayGuideState.getGuide();
        }
        if (!TextUtils.isEmpty(item.getAnimUrl())) {
            extraLayoutParams.anim = true;
        }
        if (TextUtils.isEmpty(item.getLikeDisabledTag())) {
            extraLayoutParams.showLike = true;
        }
        extraLayoutParams.width = item.getWidth();
        extraLayoutParams.height = item.getHeight();
        extraLayoutParams.implicit = contentCard.getImplicit();
        extraLayoutParams.sug = item.getSug();
        SZSubscriptionAccount pgcAccount = item.getSubscriptionAccount();
        if (pgcAccount != null && !TextUtils.isEmpty(pgcAccount.getId())
                && FollowManager.getInstance().isSubscribed(pgcAccount)) {
            extraLayoutParams.sub = "true";
        }
        statsVideoContentShow(contentCard, item, routeBuilder, cardStyle, extraLayoutParams);
        if (statsVideoContentPgcShow()) {
            ItemStats.statsPgcShow(item, CommonStats.buildPosition(item.getPosition(), 0, 0), System.currentTimeMillis());
        }
        return true;
    }

    private void handleVideoContentEffectShow(final SZContentCard contentCard, final SZItem item, int position) {
        // Effect shows are gated by checkEffcShowItem, separately from normal shows.
        if (!getStatsInfo().checkEffcShowItem(item.getItemId())) {
            return;
        }
        SZCard.CardStyle style = contentCard.getCardStyle();
        String pve = getPVEArea();
        String cardStyle = null;
        PveStatsBuilder routeBuilder = PveStatsBuilder.create(getPVEPage());
        routeBuilder.append(pve);
        cardStyle = style == null ? null : style.name();
        // Unlike normal shows, BAN_4_1 is also reported with a "_FLOW" suffix here.
        if (SZCard.CardStyle.N1_W.name().equals(cardStyle)) {
            cardStyle = SZCard.CardStyle.N1_W.name() + "_FLOW";
        } else if (SZCard.CardStyle.BAN_4_1.name().equals(cardStyle)) {
            cardStyle = SZCard.CardStyle.BAN_4_1.name() + "_FLOW";
        }
        ExtraLayoutParams extraLayoutParams = new ExtraLayoutParams();
        if (isItemShowGuide(contentCard)) {
            extraLayoutParams.guide = PlayGuideState.getGuide();
        }
        if (!TextUtils.isEmpty(item.getAnimUrl())) {
            extraLayoutParams.anim = true;
        }
        if (TextUtils.isEmpty(item.getLikeDisabledTag())) {
            extraLayoutParams.showLike = true;
        }
        extraLayoutParams.implicit = contentCard.getImplicit();
        extraLayoutParams.width = item.getWidth();
        extraLayoutParams.height = item.getHeight();
        extraLayoutParams.sug = item.getSug();
        CardContentStats.statsVideoEffectShow(routeBuilder, cardStyle, CommonStats.buildPosition(item.getPosition(), style == null ? 0 : style.getColumn(), position),
                item, getPortal(), extraLayoutParams.toString());
    }

    private boolean handleActivityContentShow(SZContentCard contentCard, ActivityItem item) {
        // Shares the show gate with video items, so an id that was already accepted is not
        // reported again in either path.
        if (!getStatsInfo().checkShowCardItem(item.getItemId())) {
            return false;
        }

        beforeCardShowStats(contentCard);
        SZCard.CardStyle style = contentCard.getCardStyle();
        String cardStyle = style == null ? null : style.name();
        if (SZCard.CardStyle.N1_W.name().equals(cardStyle)) {
            cardStyle = SZCard.CardStyle.N1_W.name() + "_FLOW";
        }

        PveStatsBuilder routeBuilder = PveStatsBuilder.create(getPVEPage());
        String pve = getPVEArea();
        routeBuilder.append(pve);
        if (getStatsInfo().showCard(contentCard.getCardId())) {
            if (!TextUtils.isEmpty(contentCard.getCardId())) {
                CardContentStats.statsCardShow(routeBuilder.clone(), contentCard, cardStyle, getChannelId(), null);
            }
        }

        ExtraLayoutParams extraLayoutParams = new ExtraLayoutParams();
        final String itemPosition = item.getPosition();
        if (!TextUtils.isEmpty(item.getAnimUrl())) {
            extraLayoutParams.anim = true;
        }
        extraLayoutParams.width = item.getWidth();
        extraLayoutParams.height = item.getHeight();
        extraLayoutParams.implicit = contentCard.getImplicit();
        // An item without a type is reported with the source "h5".
        String source = item.getItemType();
        source = TextUtils.isEmpty(source) ? "h5" : source;

        CardContentStats.statsContentShow(routeBuilder.clone(), item.getItemId(), itemPosition, source, cardStyle, contentCard.getLoadSource(),
                contentCard.getRequestId(), contentCard.getRecType(), contentCard.getCardId(),
                getPortal(), extraLayoutParams.toString());

        return true;
    }

    private void handleActivityContentEffectShow(final SZContentCard contentCard, final ActivityItem item, int position) {
        // Same gate as the video effect show. The position below uses the card's position, not the
        // item's.
        if (!getStatsInfo().checkEffcShowItem(item.getItemId())) {
            return;
        }
        SZCard.CardStyle style = contentCard.getCardStyle();
        String pve = getPVEArea();
        PveStatsBuilder routeBuilder = PveStatsBuilder.create(getPVEPage());
        routeBuilder.append(pve);
        String cardStyle = style == null ? null : style.name();
        if (SZCard.CardStyle.N1_W.name().equals(cardStyle)) {
            cardStyle = SZCard.CardStyle.N1_W.name() + "_FLOW";
        } else if (SZCard.CardStyle.BAN_4_1.name().equals(cardStyle)) {
            cardStyle = SZCard.CardStyle.BAN_4_1.name() + "_FLOW";
        }
        ExtraLayoutParams extraLayoutParams = new ExtraLayoutParams();
        if (!TextUtils.isEmpty(item.getAnimUrl())) {
            extraLayoutParams.anim = true;
        }
        extraLayoutParams.width = item.getWidth();
        extraLayoutParams.height = item.getHeight();
        final String itemId = item.getItemId();
        final String source = item.getItemType();
        CardContentStats.statsEffectShow(routeBuilder, itemId,
                CommonStats.buildPosition(contentCard.getCardPosition(), style == null ? 0 : style.getColumn(), position),
                TextUtils.isEmpty(source) ? "h5" : source,
                cardStyle, contentCard.getLoadSource(), null, null,
                getPortal(), extraLayoutParams.toString());
    }

    /**
     * 子类可以复写修改逻辑
     */
    protected void handleCardClickReport(CardContentStats.ClickArea clickArea, SZCard card, PveStatsBuilder routeBuilder, String clickAction) {
        // A null area means nothing is recorded, not even the clickCard entry in the stats info.
        if (clickArea == null) {
            return;
        }

        // Records the click in the stats info before sending the card click event, with N1_W
        // mapped to "N1_W_FLOW".
        getStatsInfo().clickCard(card.getCardId());
        final SZCard.CardStyle style = card.getCardStyle();
        String cardStyle = style == null ? null : style.name();
        if (SZCard.CardStyle.N1_W.name().equals(cardStyle)) {
            cardStyle = SZCard.CardStyle.N1_W.name() + "_FLOW";
        }
        String clickArea1 = clickArea.toString();
        CardContentStats.statsCardClick(routeBuilder, card, cardStyle, clickArea1, clickAction, getChannelId(), null);
    }

    protected void handleVideoContentClick(SZContentCard card, SZItem item, BaseRecyclerViewHolder holder,
                                           CardContentStats.ClickArea clickArea, boolean hasPlayGuide) {
        String pve = getPVEArea();
        PveStatsBuilder routeBuilder = PveStatsBuilder.create(getPVEPage());
        routeBuilder.append(pve);
        SZCard.CardStyle style = card.getCardStyle();
        String cardStyle = style == null ? null : style.name();
        if (SZCard.CardStyle.N1_W.name().equals(cardStyle)) {
            cardStyle = SZCard.CardStyle.N1_W.name() + "_FLOW";
        }
        ExtraLayoutParams extraLayoutParams = new ExtraLayoutParams();
        ViewGroup.LayoutParams layoutParams;
        boolean leftPosition = true;
        // A staggered holder in span 0 is reported as left, and any other span as right. Holders
        // of another type, or without staggered layout params, default to left.
        if (holder instanceof BaseStaggeredVideoHolder) {
            layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                leftPosition = lp.getSpanIndex() == 0;
            }
        }
        extraLayoutParams.position = leftPosition
                ? ExtraLayoutParams.Position.left : ExtraLayoutParams.Position.right;
        // Here the hot value is added only for hot-marked items. The guide and the event URL both
        // follow hasPlayGuide.
        if (item.isHotMarked()) {
            extraLayoutParams.hot = item.getHotValue();
        }
        if (hasPlayGuide) {
            extraLayoutParams.guide = PlayGuideState.getGuide();
        }
        if (!TextUtils.isEmpty(item.getAnimUrl())) {
            extraLayoutParams.anim = true;
        }
        if (TextUtils.isEmpty(item.getLikeDisabledTag())) {
            extraLayoutParams.showLike = true;
        }
        extraLayoutParams.width = item.getWidth();
        extraLayoutParams.height = item.getHeight();
        extraLayoutParams.sug = item.getSug();
        SZSubscriptionAccount pgcAccount = item.getSubscriptionAccount();
        if (pgcAccount != null && !TextUtils.isEmpty(pgcAccount.getId())
                && FollowManager.getInstance().isSubscribed(pgcAccount)) {
            extraLayoutParams.sub = "true";
        }
        statsVideoContentClick(card, item, routeBuilder, cardStyle, extraLayoutParams, clickArea,
                hasPlayGuide ? "click_tips_a" : "click");
    }

    /**
     * Public so the menu listener can call back with the chosen entry. The menu handler gets the
     * adapter's basic position for the holder and a listener bound to this fragment and card, and
     * returns the area to report.
     */
    public void handleMenuClick(PveStatsBuilder routeBuilder, String cardStyle, BaseRecyclerViewHolder<SZCard> holder, SZContentCard card, ActionMenuItemBean bean,
                                SZItem szItem) {
        int currentScrollDepth = 0;
        CardContentStats.ClickArea area = MenuActionHandler.handleMenuAction(mContext, bean, szItem, getAdapter(),
                getAdapter().getBasicPosition(holder.getAdapterPosition()), getPortalPrefix() + card.getCardId(),
                card.getListPosition(), currentScrollDepth, getPVEPage(), new NotInterestListener(this, card));
        // Reports the menu choice as an action and as a card click with the "click" action.
        statsContentAction(routeBuilder.clone(), cardStyle, card, szItem, area);
        handleCardClickReport(area, card, routeBuilder, "click");
    }

    /**
     * Hook for removing a card after a menu action. It does nothing here.
     */
    public void handleMenuActionRemoveCard(SZCard card) {
    }

    /**
     * Defaults to false. Subclasses may return true to react to returning from the video detail
     * page.
     */
    protected boolean isAwareResultBackFromVideoDetail() {
        return false;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Created only after the base view setup. Until then the "more" menu helper is null.
        mOnlineItemMenuHelper = createReportItemMenuHelper();
    }

    /**
     * Defaults to null, and this channel id is passed to most stats calls.
     */
    protected String getChannelId() {
        return null;
    }

    /**
     * Area appended after the PVE page in every stats route built here, for example the page path
     * followed by "/Feed".
     */
    protected String getPVEArea() {
        return "/Feed";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before the base onCreate, so mPortal and mReferrer are already set
        // when it runs.
        parseArgs(getArguments());
        super.onCreate(savedInstanceState);
    }

    protected void parseArgs(Bundle arguments) {
        // A null bundle leaves both fields as they were. A missing key sets its field to null.
        if (arguments == null) {
            return;
        }
        mPortal = arguments.getString("portal");
        mReferrer = arguments.getString("referrer");
    }

    protected String getPortal() {
        return mPortal;
    }

    /**
     * Example: a stats page "feed" gives "feed_", so card id "42" is passed as "feed_42".
     */
    protected String getPortalPrefix() {
        return getStatsPage() + "_";
    }

    protected String getReferrer() {
        return mReferrer;
    }

    protected void setReferrer(String referrer) {
        mReferrer = referrer;
    }

    /**
     * The account must be non-null. It builds a one-entry map with the account level under
     * "pgc_level" for the follow-click report.
     */
    private LinkedHashMap<String, String> getPgcExtras(SZSubscriptionAccount account) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("pgc_level", String.valueOf(account.getLevel()));
        return map;
    }
}
