package com.talnero.base.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.adapter.HeaderFooterRecyclerAdapter;
import com.talnero.base.holder.BaseFooterHolder;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.CommonFooterHolder;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.base.widget.pulltorefresh.ActionPullToRefreshRecyclerView;
import com.talnero.stats.StatsInfo;

import funu.FeedFragmentView;
import funu.FeedLoader;

import video.watchit.R;

/**
 * A list page over one adapter: each response V brings items of type T. A refresh replaces the
 * items, a load-more appends them; scrolling near the end loads more while checkHasMore() said
 * so, the footer shows loading, retry or the end, and pull-to-refresh reloads the first page.
 */
public abstract class BaseRequestListFragment<T, V> extends BaseRequestFragment<V>
        implements HolderItemClickListener<T>, HeaderFooterRecyclerAdapter.ItemCallback<T>, HeaderFooterRecyclerAdapter.OnBindHeaderListener, SwipeRefreshLayout.OnRefreshListener, FeedFragmentView {
    protected RecyclerView mRecyclerView;
    protected CommonPageAdapter<T> mAdapter;
    protected SwipeRefreshLayout mRefreshLayout;
    /** The feeds' pull-to-refresh list, when the page's layout holds one around its items. */
    public ActionPullToRefreshRecyclerView mSwipeRefreshLayout;
    private final FeedLoader mImpressionTracker = new FeedLoader();
    private StatsInfo mStatsInfo;
    private boolean mHasMore;
    private boolean mPullRefreshing;

    protected abstract CommonPageAdapter<T> createAdapter();

    protected abstract boolean checkHasMore(V data);

    protected abstract boolean checkValidResponse(V data);

    protected abstract int getLoadedCount(V data);

    protected abstract String getLastId();

    protected abstract void updateAdapterData(CommonPageAdapter<T> adapter, V data, boolean isRefresh, boolean isFromNet);

    /** An app event that the page registered for (EventBus); events no subclass handles are ignored. */
    @Override
    public void onListenerChange(String key, Object value) {
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.base_list_fragment;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public boolean isEnablePullRefresh() {
        return true;
    }

    protected boolean supportLoadMore() {
        return true;
    }

    /** Whether load-more still asks the network after a response said there is no more. */
    protected boolean supportLoadMoreWhenNorMore() {
        return false;
    }

    protected boolean showFooter() {
        return true;
    }

    /** How many rows before the end scrolling starts the next page. */
    protected int getLoadMoreAdvanceCount() {
        return 2;
    }

    protected boolean checkNeedUpdateAdapter(boolean isRefresh, boolean isFromNet, V data) {
        return checkValidResponse(data) || isRefresh && isFromNet;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public ActionPullToRefreshRecyclerView getRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public CommonPageAdapter<T> getAdapter() {
        return mAdapter;
    }

    public FeedLoader getImpressionTracker() {
        return mImpressionTracker;
    }

    /** The page's shown and clicked cards, made by {@link #createStatsInfo()} on first use. */
    public StatsInfo getStatsInfo() {
        if (mStatsInfo == null) {
            mStatsInfo = createStatsInfo();
        }
        return mStatsInfo;
    }

    /** A page inside a channel host shares the host's record of the channel's cards. */
    protected StatsInfo createStatsInfo() {
        return new StatsInfo();
    }

    public boolean hasMoreData() {
        return mHasMore;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mSwipeRefreshLayout = contentView.findViewById(R.id.base_pull_refresh_layout);
        if (mSwipeRefreshLayout != null) {
            mRecyclerView = mSwipeRefreshLayout.getRefreshableView();
            mSwipeRefreshLayout.setOnRefreshListener(refreshView -> onRefresh());
        } else {
            mRecyclerView = contentView.findViewById(R.id.base_recycler_view);
        }
        mRecyclerView.setLayoutManager(createLayoutManager());
        mAdapter = createAdapter();
        mAdapter.setItemClickListener(this);
        mAdapter.setOnBindBasicItemListener(this);
        mAdapter.setOnHeaderBindItemListener(this);
        onInitAdapterEx(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (getLastVisiblePosInRecyclerView() >= mAdapter.getItemCount() - 1 - getLoadMoreAdvanceCount()) {
                    checkToLoadMore();
                }
                onRecyclerScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mImpressionTracker.onScrollIdle();
                }
            }
        });
        onInitRecyclerViewEx(mRecyclerView);
        mRefreshLayout = contentView.findViewById(R.id.base_refresh_layout);
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(isEnablePullRefresh());
            mRefreshLayout.setOnRefreshListener(this);
        }
    }

    /** Called after each scroll of the list, once the load-more check has run. */
    protected void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    protected void onInitAdapterEx(CommonPageAdapter<T> adapter) {
    }

    protected void onInitRecyclerViewEx(RecyclerView recyclerView) {
    }

    @Override
    public void onDestroyView() {
        mImpressionTracker.destroy();
        super.onDestroyView();
    }

    protected int getFirstVisiblePosInRecyclerView() {
        RecyclerView.LayoutManager manager = mRecyclerView == null ? null : mRecyclerView.getLayoutManager();
        return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;
    }

    protected int getLastVisiblePosInRecyclerView() {
        RecyclerView.LayoutManager manager = mRecyclerView == null ? null : mRecyclerView.getLayoutManager();
        return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findLastVisibleItemPosition() : RecyclerView.NO_POSITION;
    }

    /** Loads the next page after the last item, unless a load runs or the list has ended. */
    protected void checkToLoadMore() {
        if (isLoading() || mAdapter.isEmpty() || !supportLoadMore()) {
            return;
        }
        if (!mHasMore && !supportLoadMoreWhenNorMore()) {
            return;
        }
        Integer footer = mAdapter.getFooterData();
        if (footer != null && footer == CommonFooterHolder.STATE_RETRY) {
            return;
        }
        loadNetData(getLastId());
    }

    /** The pull-to-refresh gesture. */
    @Override
    public void onRefresh() {
        mPullRefreshing = loadNetData(null);
        if (!mPullRefreshing) {
            stopPullRefreshing();
        }
    }

    /** Shows the pull-to-refresh spinner for a load that another control starts. */
    protected void setRefreshing() {
        if (mRefreshLayout != null && isEnablePullRefresh()) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView == null ? null : mRecyclerView.getLayoutManager();
    }

    /** The tag of the page's log lines. */
    protected String getLogTag() {
        return getClass().getSimpleName();
    }

    /** Reloads the first page, showing the pull-to-refresh spinner while it runs. */
    public void forceRefresh() {
        if (isLoading()) {
            return;
        }
        if (mRefreshLayout != null && isEnablePullRefresh()) {
            mRefreshLayout.setRefreshing(true);
            mPullRefreshing = true;
        }
        loadNetData(null);
    }

    public void scrollToBegin() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    protected LoadPortal getNetLoadPortal(boolean isRefresh) {
        if (!isRefresh) {
            return LoadPortal.LOAD_MORE;
        }
        if (isRefreshRetry()) {
            return LoadPortal.LOAD_REFRESH_CLICK;
        }
        return mPullRefreshing ? LoadPortal.LOAD_PULL_REFRESH : LoadPortal.LOAD_FIRST;
    }

    @Override
    protected void onResponse(boolean isRefresh, boolean isFromNet, V data) {
        super.onResponse(isRefresh, isFromNet, data);
        stopPullRefreshing();
        boolean valid = checkValidResponse(data);
        if (isFromNet) {
            mHasMore = valid && checkHasMore(data);
        }
        if (checkNeedUpdateAdapter(isRefresh, isFromNet, data)) {
            updateAdapterData(mAdapter, data, isRefresh, isFromNet);
        }
        showEmptyView(mAdapter.isEmpty() && isFromNet);
        setFooterState(mHasMore ? CommonFooterHolder.STATE_LOADING : CommonFooterHolder.STATE_NO_MORE);
    }

    /** The footer after a response: more to load or the end; after a failure (null) retry. */
    protected void updateFooterState(V data) {
        if (data == null) {
            setFooterState(CommonFooterHolder.STATE_RETRY);
        } else {
            setFooterState(checkHasMore(data) ? CommonFooterHolder.STATE_LOADING : CommonFooterHolder.STATE_NO_MORE);
        }
    }

    public String getNetSuccessLoadResult(V data) {
        return checkValidResponse(data) ? StatsInfo.LoadResult.SUCCESS.getValue() : "load_success_empty";
    }

    /** An error with items shown turns only the footer to retry; on an empty list it is the error view. */
    @Override
    public void onNetError(boolean isRefresh, Throwable e) {
        stopPullRefreshing();
        if (mAdapter.isEmpty()) {
            super.onNetError(isRefresh, e);
            return;
        }
        showProgressBar(false);
        if (!isRefresh) {
            updateFooterState(null);
        }
    }

    private void setFooterState(int state) {
        if (mAdapter.isEmpty() || !showFooter()) {
            mAdapter.setNoFooter();
        } else {
            mAdapter.setFooterData(state);
        }
    }

    /** Clears the list; a page whose view (and adapter) is not made yet has nothing to clear. */
    protected void clearAdapterDataAndNotify() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.clearDataAndNotify();
        mAdapter.setNoFooter();
    }

    private void stopPullRefreshing() {
        mPullRefreshing = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.onRefreshComplete();
        }
    }

    /** Whether a footer state shows a failed load, which a tap on the footer retries. */
    protected boolean isFunuErrorState(Integer footerType) {
        return footerType != null && footerType == CommonFooterHolder.STATE_RETRY;
    }

    /** A tap on the footer in its retry state loads the failed page again. */
    protected void onFooterClick(Integer footerType) {
        if (footerType != null && footerType == CommonFooterHolder.STATE_RETRY) {
            setFooterState(CommonFooterHolder.STATE_LOADING);
            loadNetData(getLastId());
        }
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder<T> holder, int id) {
        if ((Object) holder instanceof BaseFooterHolder) {
            onFooterClick(mAdapter.getFooterData());
        }
    }

    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder<T> holder, int childItemPosition, Object data, int id) {
    }

    @Override
    public void onBindBasicItem(BaseRecyclerViewHolder<T> holder, int position) {
    }

    /** The header row was bound; a page whose header has controls wires them here. */
    @Override
    public void onBindHeader(BaseRecyclerViewHolder holder) {
    }
}
