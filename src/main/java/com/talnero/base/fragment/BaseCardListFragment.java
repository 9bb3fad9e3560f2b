/*
 * Base for paged card lists: it plugs card-specific checks into the paging parent, stamps each
 * loaded card with a running list position and a load source, and turns bus events for tab
 * reselection and scroll-to-top into a forced refresh. Several flags record why the running
 * refresh started, and a network response clears them. Because the clearing happens after the
 * parent's onResponse, code run from the parent still sees them. The first load either shows kept
 * cards first or goes straight to the network, per the cache strategy for getRefreshKey.
 */
package com.talnero.base.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.event.IEventData;
import com.talnero.base.event.StringEventData;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.innernal.LoadSource;

import java.util.List;

import funu.CacheStrategy;
import funu.CacheStrategyFactory;

public abstract class BaseCardListFragment extends BaseListPageFragment<SZCard, List<SZCard>> {
    private int mListIndex;
    protected boolean mIsRefreshTriggeredSameTab;
    /** The user opened the network settings from the list; the next reconnect consumes it. */
    public boolean mIsClickNetworkSet;
    /** The running refresh was started by the network coming back. */
    protected boolean mIsRefreshTriggeredNetworkConnected;
    /** The refresh that runs is the page's own, not the user's (a local copy handed on as a load). */
    protected boolean mIsRefreshTriggeredAuto;
    /** The reconnect that started the running refresh followed a visit to the network settings. */
    protected boolean mIsNetworkButtonClick;

    @Override
    protected boolean checkHasMore(List<SZCard> list) {
        // An empty or missing page ends paging whatever hasMore says.
        if (list == null || list.isEmpty()) {
            return false;
        }
        return hasMore();
    }

    @Override
    protected boolean checkValidResponse(List<SZCard> list) {
        // True only for a non-empty list; XOR with true negates the empty test.
        return (list == null || list.isEmpty()) ^ true;
    }

    @Override
    protected int getLoadedCount(List<SZCard> list) {
        return list.size();
    }

    @Override
    protected String getLastId() {
        // The next page is keyed by the id of the adapter's last card, or null when the adapter
        // holds none.
        SZCard last = getAdapter().getLast();
        if (last == null) {
            return null;
        }
        return last.getId();
    }

    @Override
    protected LoadPortal getNetLoadPortal(boolean isRefresh) {
        // A refresh from reselecting the tab gets its own portal instead of the parent's choice.
        if (isRefreshTriggeredSameTab()) {
            return LoadPortal.LOAD_TAB;
        }
        return super.getNetLoadPortal(isRefresh);
    }

    @Override
    public void onNetError(boolean isRefresh, Throwable e) {
        super.onNetError(isRefresh, e);
        // Only a failed refresh clears the same-tab flag; a failed next-page load leaves it.
        if (isAdded() && isRefresh && this.mIsRefreshTriggeredSameTab) {
            this.mIsRefreshTriggeredSameTab = false;
        }
    }

    @Override
    protected void onResponse(boolean isRefresh, boolean isFromNet, List<SZCard> list) {
        super.onResponse(isRefresh, isFromNet, list);
        // Any network response ends the same-tab trigger; a cached response leaves it set.
        if (isAdded() && isFromNet && this.mIsRefreshTriggeredSameTab) {
            this.mIsRefreshTriggeredSameTab = false;
        }
        // The other trigger flags clear only on a network refresh, so a cached first page does not
        // consume them.
        if (isFromNet && isRefresh) {
            mIsRefreshTriggeredNetworkConnected = false;
            mIsRefreshTriggeredAuto = false;
            mIsNetworkButtonClick = false;
        }
    }

    @Override
    public List<SZCard> processData(boolean isRefresh, boolean isFromNet, List<SZCard> list) {
        // Empty input goes to the parent, whose return value is dropped, and the same list comes
        // back.
        if (list == null || list.isEmpty()) {
            super.processData(isRefresh, isFromNet, list);
            return list;
        }
        boolean needSetListIndex = needSetListIndex();
        // A refresh restarts numbering and later pages continue it: a refresh of 3 cards gets 0,
        // 1, 2 and leaves mListIndex at 3, so a next page of 2 gets 3, 4.
        if (isRefresh && needSetListIndex) {
            this.mListIndex = 0;
        }
        for (SZCard card : list) {
            if (needSetListIndex) {
                card.setListIndex(this.mListIndex);
            }
            // Only cards without a source get one, so a source set upstream survives.
            if (card.getLoadSource() == null) {
                if (isFromNet) {
                    card.setLoadSource(LoadSource.NETWORK);
                } else {
                    card.setLoadSource(LoadSource.CACHED);
                }
            }
            if (needSetListIndex) {
                this.mListIndex++;
            }
        }
        return list;
    }

    @Override
    protected void updateAdapterData(CommonPageAdapter<SZCard> commonPageAdapter, List<SZCard> list, boolean isRefresh, boolean isFromNet) {
        commonPageAdapter.updateDataAndNotify(list, isRefresh);
    }

    @Override
    public boolean onEvent(int eventType, IEventData iEventData) {
        // Events 9 and 20 return true. Event 10 is handled but returns false. Other types go to
        // the parent.
        if (eventType == 9) {
            onSameTabSelected();
            return true;
        } else if (eventType == 20) {
            scrollToBeginAndRefresh();
            return true;
        } else if (eventType != 10) {
            return super.onEvent(eventType, iEventData);
        } else {
            // Event 10's payload must be a StringEventData; any other payload type throws
            // ClassCastException.
            onMainTabPageChanged(((StringEventData) iEventData).getData());
            return false;
        }
    }

    public void onMainTabPageChanged(String tab) {
    }

    @Override
    public boolean isEventTarget(int eventType, IEventData iEventData) {
        // Event 10 is always accepted, whatever the parent's filter says.
        if (eventType == 10) {
            return true;
        }
        return super.isEventTarget(eventType, iEventData);
    }

    public void onSameTabSelected() {
        // Ignored during a load, so the same-tab flag is set only on a refresh this method starts.
        if (!isLoading()) {
            scrollToBegin();
            // Set before forceRefresh so getNetLoadPortal already sees it when the refresh picks
            // its portal.
            this.mIsRefreshTriggeredSameTab = true;
            forceRefresh();
        }
    }

    public void scrollToBeginAndRefresh() {
        // Unlike onSameTabSelected, this refreshes even during a load and sets no trigger flag.
        scrollToBegin();
        forceRefresh();
    }

    protected boolean isRefreshTriggeredAuto() {
        return mIsRefreshTriggeredAuto;
    }

    /** The refresh runs because the network came back. */
    protected boolean isNetworkChange() {
        return mIsRefreshTriggeredNetworkConnected;
    }

    protected boolean isRefreshTriggeredSameTab() {
        return this.mIsRefreshTriggeredSameTab;
    }

    protected abstract boolean hasMore();

    /** The key under which the list keeps its cards, null for a list that keeps none. */
    protected String getRefreshKey() {
        return null;
    }

    /** Whether the list shows its kept cards (those of its key) before the network's first page. */
    protected CacheStrategy createCacheStrategy(String cacheKey) {
        // The default ignores cacheKey and uses the factory's strategy.
        return CacheStrategyFactory.create();
    }

    @Override
    protected void loadDataForFirstTime() {
        // Cache-first runs the parent's first load; otherwise the progress bar shows and the first
        // page comes from the network with no kept cards shown.
        if (createCacheStrategy(getRefreshKey()).isLoadCacheFirst()) {
            super.loadDataForFirstTime();
        } else {
            showProgressBar(true);
            loadNetDataForFirstPage(false);
        }
    }

    /** Whether the first page is fetched from the network once the kept cards have shown. */
    protected boolean isNeedRefresh() {
        return true;
    }

    @Override
    protected void loadNetDataForFirstPage(boolean firstPageCacheShowed) {
        // The network is always asked when no kept cards showed; after they showed, it is asked
        // only if isNeedRefresh agrees.
        if (!firstPageCacheShowed || isNeedRefresh()) {
            super.loadNetDataForFirstPage(firstPageCacheShowed);
        }
    }

    @Override
    protected void onNetworkChanged(boolean connected, boolean wifi) {
        // The hook runs before the flags change. Then the settings visit moves into
        // mIsNetworkButtonClick and is cleared, so each visit counts for one reconnect only.
        if (connected && shouldReloadForConnected()) {
            onNetworkConnectedForReload(true);
            mIsRefreshTriggeredNetworkConnected = true;
            mIsNetworkButtonClick = mIsClickNetworkSet;
            mIsClickNetworkSet = false;
        }
        // The parent runs after the flags are set, so it sees them already changed.
        super.onNetworkChanged(connected, wifi);
    }

    /** The network came back and the page reloads; mIsClickNetworkSet still tells whether the user went to the settings. */
    protected void onNetworkConnectedForReload(boolean loadNow) {
    }

    protected boolean needSetListIndex() {
        return true;
    }

    protected int getRecyclerViewTopPadding() {
        return 0;
    }

    @Override
    protected void onInitRecyclerViewEx(RecyclerView recyclerView) {
        super.onInitRecyclerViewEx(recyclerView);
        int recyclerViewTopPadding = getRecyclerViewTopPadding();
        // Zero or negative keeps the view's padding. A positive value replaces all four sides with
        // just a top inset, and turning clipping off lets cards scroll under it.
        if (recyclerViewTopPadding > 0) {
            recyclerView.setPadding(0, recyclerViewTopPadding, 0, 0);
            recyclerView.setClipToPadding(false);
        }
    }
}
