/*
 * Builds the search start page: one RecyclerView whose adapter shows search history, hot words and
 * the top video and top author rank sections, fed through the SearchHotView callbacks.
 * onViewCreated wires the adapter and dispatches events 310 and 311 with the current search
 * engine. onResume and becoming visible dispatch 302, but only while the hot data is still empty.
 * Results come back through updateSearchHistoryData, updateSearchHotData and updateTopRankInfo.
 * Every history change edits mHistoryItemBeans and then calls updateHistoryListShow, which pushes
 * the list through mDataAdapter into mAdapter. The stats methods, called from the item listeners,
 * report each shown item once per fragment instance using the HashSets.
 */
package com.talnero.search.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.RecyclerViewHelper;
import com.talnero.base.activity.BaseActivity;
import com.talnero.base.adapter.HeaderFooterRecyclerAdapter;
import com.talnero.base.event.StringEventData;
import com.talnero.base.fragment.BaseFragment;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.rmi.entity.search.SearchTopRankBean;
import com.talnero.search.SearchEntryHelper;
import com.talnero.search.SearchHomeActivity;
import com.talnero.search.bean.HotWordBean;
import com.talnero.search.bean.MiddlePage;
import com.talnero.search.bean.MiddlePageData;
import com.talnero.search.bean.MiddlePageItem;
import com.talnero.search.bean.SearchMiddleContent;
import com.talnero.search.bean.base.IChildBean;
import com.talnero.search.bean.base.IHeaderBean;
import com.talnero.search.fragment.adapter.SearchMiddlePageAdapter;
import com.talnero.stats.CardContentStats;
import com.talnero.stats.ItemStats;

import funu.HotWordManager;
import funu.PveStatsBuilder;
import funu.SearchEngineManager;
import funu.SearchHistoryStore;
import funu.SearchHotView;
import funu.StatsReporter;
import funu.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import video.watchit.R;

public class SearchMiddlePageFragment extends BaseFragment implements HeaderFooterRecyclerAdapter.ItemCallback, SearchHotView {
    private SearchMiddlePageAdapter mAdapter;
    private RecyclerView mRecyclerView;
    String mPortal;
    /**
     * Holds the page sections (hot words, history, rank pages) and pushes them into mAdapter
     * through updateAdapter; its hasData also decides whether requestHotWord asks for hot words
     * again.
     */
    private MiddlePageData mDataAdapter = new MiddlePageData();
    String searchKeyWord;
    /**
     * Latch so the history close event is reported at most once per fragment instance; nothing
     * resets it.
     */
    private boolean isHistoryClose;
    /**
     * Latch so the hot word close event is reported at most once per fragment instance; nothing
     * resets it.
     */
    private boolean isHotClose;

    /**
     * Source list of history beans, newest first after insertSearchHistory; mHistoryUIItems is
     * rebuilt from it on every updateHistoryListShow.
     */
    private List<MiddlePage.SearchHistoryItemBean> mHistoryItemBeans = new ArrayList<>();
    private List<MiddlePage.SearchHistoryItemBean> mHistoryUIItems = new ArrayList<>();
    /**
     * Ids already reported as shown; the show methods return early for an id already present, so a
     * row that binds again while scrolling is not reported twice.
     */
    private final HashSet<String> videoShowSet = new HashSet<>();
    private final HashSet<String> authorShowSet = new HashSet<>();
    private final HashSet<String> historyShowSet = new HashSet<>();
    private final HashSet<String> hotShowSet = new HashSet<>();
    /**
     * Flipped by setHistoryListExpand; the single-row delete uses it to choose between rebuilding
     * the section and removing one row.
     */
    private boolean mHistoryListExpand = false;
    /**
     * Set by the first non-null top rank that arrives once the adapter exists, so later
     * updateTopRankInfo calls are ignored.
     */
    private boolean hasInsertTopRankInfo = false;
    /**
     * Main-looper handler that runs TopRankInsertTask and its retries; onDestroy clears it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Moves the word to the front of the history. An equal bean already in the list is removed
     * first (by the bean's equals), so each word appears once, newest first. The display is
     * rebuilt before the report task runs off the main thread through TaskExecutor.executeAsync.
     */
    @Override
    public void insertSearchHistory(MiddlePage.SearchHistoryItemBean historyItemBean) {
        if (historyItemBean == null) {
            return;
        }
        if (mHistoryItemBeans.contains(historyItemBean)) {
            mHistoryItemBeans.remove(historyItemBean);
        }
        IChildBean.ChildInfo childInfo = new IChildBean.ChildInfo();
        childInfo.setType(1);
        historyItemBean.setChildInfo(childInfo);
        mHistoryItemBeans.add(0, historyItemBean);
        updateHistoryListShow();
        TaskExecutor.executeAsync(new SearchHistoryReportTask(this, historyItemBean));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mPortal stays null, and getStatsExtras then maps portal to null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPortal = arguments.getString("portal");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending TopRankInsertTask runs, including the 10 ms retries, so none reaches the
        // adapter after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.vb;
    }

    /**
     * Hot words are requested again whenever the fragment is shown; requestHotWord dispatches only
     * while mDataAdapter has no data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestHotWord();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestHotWord();
    }

    @Override
    public void onStop() {
        // Clears the shared SearchHistoryStore.items list when the fragment stops; the no-argument
        // doDeleteHistoryItem reads and clears the same list.
        SearchHistoryStore.items.clear();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter exists only from here on, so updateTopRankInfo returns early if a rank
        // arrives before the view is created.
        mAdapter = new SearchMiddlePageAdapter(mPortal, getRequestManager(), null);
        mAdapter.setOnBindBasicItemListener(this);
        mAdapter.setItemClickListener(new MiddlePageItemEventListener(this));
        mRecyclerView = view.findViewById(R.id.am1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(mAdapter);
        RecyclerViewHelper.setup(mRecyclerView);
        // Requests go out only after the adapter is attached, so the callbacks answering them have
        // an adapter to update.
        doSearchHistoryQuery();
        HotWordManager.getInstance().load();
        doSearchTopListRequest();
        if (SearchEntryHelper.isEnabled()) {
            SearchEntryHelper.onEnabled();
        } else {
            SearchEntryHelper.onDisabled();
        }
        mRecyclerView.setOnTouchListener(new HideKeyboardTouchListener(this));
    }

    private void doSearchTopListRequest() {
        dispatchEvent(311, new StringEventData(SearchEngineManager.getCurrentEngine()));
    }

    public void doSearchHistoryQuery() {
        dispatchEvent(310, new StringEventData(SearchEngineManager.getCurrentEngine()));
    }

    /**
     * Empties the whole history. The local list is cleared and redrawn first, then
     * ClearSearchHistoryTask runs through TaskExecutor.execute, and a
     * /SearchInput/History/deleteall click is reported with the portal extra.
     */
    final void doClearHistoryWords() {
        mHistoryItemBeans.clear();
        updateHistoryListShow();
        TaskExecutor.execute(new ClearSearchHistoryTask(this, "search_clear_words"));
        PveStatsBuilder pveBuilder = PveStatsBuilder.create("/SearchInput");
        pveBuilder.append("/History");
        pveBuilder.append("/deleteall");
        StatsReporter.reportPveClick(pveBuilder.build(), "/deleteall", getStatsExtras());
    }

    /**
     * Removes every bean held in the shared SearchHistoryStore.items, queuing one
     * DeleteSearchWordTask per bean, then clears that shared list and redraws once; with an empty
     * store only the redraw happens.
     */
    public void doDeleteHistoryItem() {
        for (int i = 0; i < SearchHistoryStore.items.size(); i++) {
            MiddlePage.SearchHistoryItemBean historyItemBean = SearchHistoryStore.items.get(i);
            mHistoryItemBeans.remove(historyItemBean);
            TaskExecutor.execute(new DeleteSearchWordTask(this, "search_delete_item", historyItemBean));
        }
        SearchHistoryStore.items.clear();
        updateHistoryListShow();
    }

    /**
     * The adapter position is read before the bean is removed. If the list becomes empty or the
     * section is collapsed, the whole section is rebuilt; only when it is expanded is the single
     * row removed at that position. portalBean must be a SearchHistoryItemBean or the cast throws.
     */
    final void doDeleteHistoryItem(final BaseRecyclerViewHolder<MiddlePageItem> historyHolder, Object portalBean) {
        int position = historyHolder.getAdapterPosition();
        MiddlePage.SearchHistoryItemBean historyItemBean = (MiddlePage.SearchHistoryItemBean) portalBean;
        mHistoryItemBeans.remove(historyItemBean);
        if (mHistoryItemBeans.isEmpty()) {
            updateHistoryListShow();
        } else if (!mHistoryListExpand) {
            updateHistoryListShow();
        } else {
            mAdapter.removeDataAndNotify(position);
        }

        TaskExecutor.execute(new DeleteSearchHistoryTask(this, "search_delete_item", historyItemBean));
        PveStatsBuilder pveBuilder = PveStatsBuilder.create("/SearchInput");
        pveBuilder.append("/History");
        StatsReporter.collectItemClick(pveBuilder, historyItemBean.getSearchWord(), String.valueOf(position), "/Delete", getStatsExtras());
    }

    /**
     * A fresh map on each call carrying only the portal, passed as extras to the PVE click
     * reports.
     */
    private LinkedHashMap<String, String> getStatsExtras() {
        LinkedHashMap<String, String> extras = new LinkedHashMap<>();
        extras.put("portal", mPortal);
        return extras;
    }

    private void requestHotWord() {
        if (!mDataAdapter.hasData()) {
            dispatchEvent(302);
        }
    }

    /**
     * Walks from the video item through child info, header bean and header info, and returns the
     * referrer only when the header value is a SearchVideoBean; a null link or any other value
     * type gives null.
     */
    final String getReferrer(final SearchTopRankBean.VideoItem videoItem) {
        if (videoItem != null && videoItem.getChildInfo() != null && videoItem.getChildInfo().getHeaderBean() != null
                && videoItem.getChildInfo().getHeaderBean().getHeaderInfo() != null) {
            IHeaderBean.HeaderInfo header = videoItem.getChildInfo().getHeaderBean().getHeaderInfo();
            if (header.getValue() instanceof SearchTopRankBean.SearchVideoBean) {
                return ((SearchTopRankBean.SearchVideoBean) header.getValue()).getReferrer();
            }
        }
        return null;
    }

    /**
     * XOR with true flips the flag, so calls alternate between open and close. For example, the
     * first call from false reports "/search_start/history_list/open". The host activity must be a
     * SearchHomeActivity, or the session cast throws.
     */
    final void setHistoryListExpand() {
        mHistoryListExpand ^= true;
        updateHistoryListShow();
        ClickStatsBean statsBean = new ClickStatsBean(getContext());
        statsBean.pveCur = new StringBuilder().append("/search_start/history_list/").append(mHistoryListExpand ? "open" : "close").toString();
        statsBean.actionType = "other";
        statsBean.putParam("search_session", ((SearchHomeActivity) getActivity()).getPageSession());
        StatsReporter.reportClick(statsBean);
    }

    @Override
    public void statsTopVideoListEmpty() {
        // requireContext throws if the fragment is not attached.
        final ClickStatsBean statsBean = new ClickStatsBean(requireContext());
        statsBean.pveCur = "/search_start/top_video_list/close";
        statsBean.portal = mPortal;
        StatsReporter.reportShow(statsBean);
    }

    @Override
    public void statsTopAuthorListEmpty() {
        final ClickStatsBean statsBean = new ClickStatsBean(requireContext());
        statsBean.pveCur = "/search_start/top_author_list/close";
        statsBean.portal = mPortal;
        StatsReporter.reportShow(statsBean);
    }

    /**
     * Nothing is sent when the item or its content is null. The path ends in the position, e.g.
     * position 2 gives "/search_start/top_video_list/2", and style is added only when the header
     * value is a SearchVideoBean.
     */
    final void statsVideoContentClick(final SearchTopRankBean.VideoItem videoItem, int position) {
        if (videoItem == null || videoItem.getItem() == null) {
            return;
        }
        ClickStatsBean statsBean = new ClickStatsBean(requireContext());
        statsBean.pveCur = new StringBuilder().append("/search_start/top_video_list/").append(position).toString();
        statsBean.putExtra("content_id", videoItem.getItem().getContentId());
        if (videoItem.getChildInfo() != null && videoItem.getChildInfo().getHeaderBean() != null && videoItem.getChildInfo().getHeaderBean().getHeaderInfo() != null) {
            IHeaderBean.HeaderInfo header = videoItem.getChildInfo().getHeaderBean().getHeaderInfo();
            if (header.getValue() instanceof SearchTopRankBean.SearchVideoBean) {
                statsBean.putExtra("style", ((SearchTopRankBean.SearchVideoBean) header.getValue()).getStyle());
            }
        }
        statsBean.portal = mPortal;
        statsBean.statsInfo = videoItem.getItem().getStatsInfo();
        statsBean.loadSource = LoadSource.NETWORK.toString();
        statsBean.position = String.valueOf(position);
        statsBean.contentItem = videoItem.getItem();
        CardContentStats.statsClick(statsBean);
    }

    /**
     * Same payload as statsVideoContentClick but reported as a show, and only for the first
     * sighting of a content id; the id is recorded before the report is built.
     */
    final void statsVideoContentShow(final SearchTopRankBean.VideoItem videoItem, int position) {
        if (videoItem == null || videoItem.getItem() == null || videoShowSet.contains(videoItem.getItem().getContentId())) {
            return;
        }
        videoShowSet.add(videoItem.getItem().getContentId());
        ClickStatsBean statsBean = new ClickStatsBean(requireContext());
        statsBean.pveCur = new StringBuilder().append("/search_start/top_video_list/").append(position).toString();
        statsBean.putExtra("content_id", videoItem.getItem().getContentId());
        if (videoItem.getChildInfo() != null && videoItem.getChildInfo().getHeaderBean() != null && videoItem.getChildInfo().getHeaderBean().getHeaderInfo() != null) {
            IHeaderBean.HeaderInfo header = videoItem.getChildInfo().getHeaderBean().getHeaderInfo();
            if (header.getValue() instanceof SearchTopRankBean.SearchVideoBean) {
                statsBean.putExtra("style", ((SearchTopRankBean.SearchVideoBean) header.getValue()).getStyle());
            }
        }
        statsBean.portal = mPortal;
        statsBean.statsInfo = videoItem.getItem().getStatsInfo();
        statsBean.loadSource = LoadSource.NETWORK.toString();
        statsBean.position = String.valueOf(position);
        statsBean.contentItem = videoItem.getItem();
        CardContentStats.statsShow(statsBean);
    }

    /**
     * Live stream and room ids are added only while the account is live, and the header-derived
     * content_id, item_type and style are put after them under the same keys. The click goes both
     * to StatsReporter.reportContentClick and to ItemStats.statsAccountClick with the current
     * time.
     */
    final void statsPgcContentClick(final SearchTopRankBean.Author authorInfo, int position) {
        final SZSubscriptionAccount account = authorInfo != null ? authorInfo.getAccount() : null;
        if (authorInfo == null || account == null) {
            return;
        }
        ClickStatsBean statsBean = new ClickStatsBean(requireContext());
        statsBean.statsInfo = account.getStatsInfo();
        statsBean.portal = mPortal;
        String valueOf = String.valueOf(position);
        statsBean.pveCur = new StringBuilder().append("/search_start/top_author_list/").append(position).toString();
        statsBean.actionType = "avatar";
        statsBean.putExtra("author_id", account.getId());
        statsBean.putExtra("has_follow", account.isFollowed() ? "1" : "0");
        if (account.isLiving()) {
            statsBean.putExtra("live_id", account.getLiveStreamId());
            statsBean.putExtra("content_id", account.getLiveRoomId());
        }
        if (authorInfo.getChildInfo() != null && authorInfo.getChildInfo().getHeaderBean() != null && authorInfo.getChildInfo().getHeaderBean().getHeaderInfo() != null) {
            IHeaderBean.HeaderInfo header = authorInfo.getChildInfo().getHeaderBean().getHeaderInfo();
            if (header.getValue() instanceof SearchTopRankBean.SearchAuthorBean) {
                SearchTopRankBean.SearchAuthorBean searchAuthorBean = (SearchTopRankBean.SearchAuthorBean) header.getValue();
                statsBean.putExtra("content_id", searchAuthorBean.getId());
                statsBean.putExtra("item_type", searchAuthorBean.getType());
                statsBean.putExtra("style", searchAuthorBean.getStyle());
            }
        }
        StatsReporter.reportContentClick(statsBean);
        ItemStats.statsAccountClick(account, valueOf, System.currentTimeMillis());
    }

    /**
     * Author show, deduplicated by account id through authorShowSet, with the same extras as the
     * click plus load source and position, reported to both StatsReporter and ItemStats.
     */
    final void statsPgcContentShow(final SearchTopRankBean.Author authorInfo, final int position) {
        if (authorInfo == null || authorInfo.getAccount() == null || authorShowSet.contains(authorInfo.getAccount().getId())) {
            return;
        }
        authorShowSet.add(authorInfo.getAccount().getId());
        ClickStatsBean statsBean = new ClickStatsBean(requireContext());
        statsBean.pveCur = new StringBuilder().append("/search_start/top_author_list/").append(position).toString();
        statsBean.putExtra("author_id", authorInfo.getAccount().getId());
        statsBean.putExtra("has_follow", authorInfo.getAccount().isFollowed() ? "1" : "0");
        if (authorInfo.getAccount().isLiving()) {
            statsBean.putExtra("live_id", authorInfo.getAccount().getLiveStreamId());
            statsBean.putExtra("content_id", authorInfo.getAccount().getLiveRoomId());
        }
        if (authorInfo.getChildInfo() != null && authorInfo.getChildInfo().getHeaderBean() != null && authorInfo.getChildInfo().getHeaderBean().getHeaderInfo() != null) {
            IHeaderBean.HeaderInfo header = authorInfo.getChildInfo().getHeaderBean().getHeaderInfo();
            if (header.getValue() instanceof SearchTopRankBean.SearchAuthorBean) {
                SearchTopRankBean.SearchAuthorBean searchAuthorBean = (SearchTopRankBean.SearchAuthorBean) header.getValue();
                statsBean.putExtra("content_id", searchAuthorBean.getId());
                statsBean.putExtra("item_type", searchAuthorBean.getType());
                statsBean.putExtra("style", searchAuthorBean.getStyle());
            }
        }
        statsBean.statsInfo = authorInfo.getAccount().getStatsInfo();
        statsBean.portal = mPortal;
        statsBean.loadSource = LoadSource.NETWORK.name();
        statsBean.position = String.valueOf(position);
        StatsReporter.reportContentShow(statsBean);
        ItemStats.statsAccountShow(authorInfo.getAccount(), String.valueOf(position), System.currentTimeMillis());
    }

    /**
     * Deduplicated by hot word id, so item must be non-null. search_session is added only when the
     * context is a BaseActivity; otherwise the report is sent without it.
     */
    final void statsHotShow(HotWordBean.BaseSearchWordBean item, int position) {
        if (hotShowSet.contains(item.getId())) {
            return;
        }
        hotShowSet.add(item.getId());
        ClickStatsBean statsBean = new ClickStatsBean(getContext());
        statsBean.pveCur = new StringBuilder().append("/search_start/sug_list/").append(position).toString();
        if (getContext() instanceof BaseActivity) {
            statsBean.putParam("search_session", ((BaseActivity) getContext()).getPageSession());
        }
        StatsReporter.reportShow(statsBean);
    }

    /**
     * Same as statsHotShow but keyed by the search word, so two history entries with the same word
     * are reported once.
     */
    final void statsHistoryShow(HotWordBean.BaseSearchWordBean item, int position) {
        if (historyShowSet.contains(item.getSearchWord())) {
            return;
        }
        historyShowSet.add(item.getSearchWord());
        ClickStatsBean statsBean = new ClickStatsBean(getContext());
        statsBean.pveCur = new StringBuilder().append("/search_start/history_list/").append(position).toString();
        if (getContext() instanceof BaseActivity) {
            statsBean.putParam("search_session", ((BaseActivity) getContext()).getPageSession());
        }
        StatsReporter.reportShow(statsBean);
    }

    @Override
    public void onBindBasicItem(BaseRecyclerViewHolder baseHolder, int position) {
    }


    /**
     * Builds the rank sections once. If both videos and authors are non-empty, the result is two
     * items, type 3 then type 4, and each content is also stored in mDataAdapter as the last page
     * and the extra page. itemCount is captured here, but because the task is clamped, run()
     * inserts at the basic item count read when it actually runs.
     */
    @Override
    public void updateTopRankInfo(SearchTopRankBean topRank) {
        if (topRank == null || mAdapter == null || hasInsertTopRankInfo) {
            return;
        }
        hasInsertTopRankInfo = true;
        SearchTopRankBean.SearchVideoBean videoBean = topRank.getVideoBean();
        SearchTopRankBean.SearchAuthorBean authorBean = topRank.getAuthorBean();
        int itemCount = mAdapter.getBasicItemCount();
        List<MiddlePageItem> list = new ArrayList<>();
        if (videoBean != null && videoBean.getItems() != null && !videoBean.getItems().isEmpty()) {
            MiddlePageItem videoItem = new MiddlePageItem();
            // item type of the top video section
            videoItem.type = 3;
            videoItem.content = new SearchMiddleContent<>(null, videoBean.getItems(), null);
            mDataAdapter.setLastPage(videoItem.content);
            list.add(videoItem);
        }
        if (authorBean != null && authorBean.getAuthors() != null && !authorBean.getAuthors().isEmpty()) {
            MiddlePageItem authorItem = new MiddlePageItem();
            // item type of the top author section
            authorItem.type = 4;
            authorItem.content = new SearchMiddleContent<>(null, authorBean.getAuthors(), null);
            mDataAdapter.setExtraPage(authorItem.content);
            list.add(authorItem);
        }
        // Returning here after the flag is set means a rank with neither videos nor authors still
        // blocks any later rank.
        if (list.isEmpty()) {
            return;
        }
        // The insert is posted rather than done inline, so it runs later on the main looper and
        // can wait out a layout pass.
        TopRankInsertTask task = new TopRankInsertTask(mHandler, mRecyclerView);
        task.setInsertPosition(itemCount);
        task.setClamped(true);
        task.setItems(list);
        mHandler.post(task);
    }

    @Override
    public void updateSearchHotData(List<MiddlePage.SearchHotItemBean> hotWordItems) {
        // Hot words are always pushed to the adapter, including an empty list; the close stat is
        // sent only the first time the list is null or empty.
        mDataAdapter.showHotSearch(hotWordItems).updateAdapter(mAdapter);
        if (CollectionUtils.isEmpty(hotWordItems) && !isHotClose) {
            ClickStatsBean statsBean = new ClickStatsBean(getContext());
            statsBean.pveCur = "/search_start/sug_list/close";
            statsBean.putExtra("search_keyword", searchKeyWord);
            isHotClose = true;
            if (getContext() instanceof BaseActivity) {
                statsBean.putParam("search_session", ((BaseActivity) getContext()).getPageSession());
            }
            StatsReporter.reportShow(statsBean);
        }
    }

    @Override
    public void updateSearchHistoryData(List<MiddlePage.SearchHistoryItemBean> list) {
        // Replaces the whole history with the given list, which must be non-null since addAll
        // would throw.
        mHistoryItemBeans.clear();
        mHistoryItemBeans.addAll(list);
        updateHistoryListShow();
    }

    /**
     * Rebuilds mHistoryUIItems as an in-order copy of every bean, e.g. three beans become UI items
     * 0, 1 and 2. An empty history reports the close event the first time only. The section is
     * then always pushed with false.
     */
    private void updateHistoryListShow() {
        mHistoryUIItems.clear();
        if (mHistoryItemBeans.size() > 0) {
            int size = mHistoryItemBeans.size();
            for (int i = 0; i < size; i++) {
                mHistoryUIItems.add(i, mHistoryItemBeans.get(i));
            }
        } else {
            if (!isHistoryClose) {
                isHistoryClose = true;
                ClickStatsBean statsBean = new ClickStatsBean(getContext());
                statsBean.pveCur = "/search_start/history_list/close";
                statsBean.putExtra("search_keyword", searchKeyWord);
                if (getContext() instanceof BaseActivity) {
                    statsBean.putParam("search_session", ((BaseActivity) getContext()).getPageSession());
                }
                StatsReporter.reportShow(statsBean);
            }
        }
        mDataAdapter.showSearchHistory(mHistoryUIItems, false).updateAdapter(mAdapter);
    }

    // Inserts the top rank sections once the RecyclerView is not computing a layout.
    static class TopRankInsertTask implements Runnable {
        private final Handler handler;
        private final WeakReference<RecyclerView> viewRef;
        /**
         * -1 means no position was set; run() does nothing while it is negative.
         */
        private int insertPosition;
        private boolean clampEnabled;
        private List<MiddlePageItem> items;

        /**
         * The view is held weakly, so a queued task does not keep it reachable after the fragment
         * lets it go.
         */
        public TopRankInsertTask(Handler handler, RecyclerView view) {
            this.insertPosition = -1;
            this.clampEnabled = false;
            this.handler = handler;
            this.viewRef = new WeakReference<>(view);
        }

        public void setInsertPosition(int insertPosition) {
            this.insertPosition = insertPosition;
        }

        /**
         * Quits on a missing handler, an unset position, no items, a cleared view or a different
         * adapter type. With clamping on, the target is the basic item count read now, so the
         * items go after the current basic items. With clamping off, insertPosition is bounded to
         * 0..count, e.g. 7 with 5 items gives 5.
         */
        @Override
        public void run() {
            if (handler == null || insertPosition < 0 || items == null || items.isEmpty()) {
                return;
            }
            RecyclerView recyclerView = viewRef.get();
            if (recyclerView == null) {
                return;
            }
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (!(adapter instanceof SearchMiddlePageAdapter)) {
                return;
            }

            SearchMiddlePageAdapter middleAdapter = (SearchMiddlePageAdapter) adapter;
            int maxPosition = middleAdapter.getBasicItemCount();
            int targetPosition = maxPosition;
            if (!clampEnabled) {
                targetPosition = Math.max(0, Math.min(insertPosition, maxPosition));
            }
            // RecyclerView rejects adapter changes during a layout computation, so the task
            // reposts itself after 10 ms and recomputes the target on the next run.
            if (recyclerView.isComputingLayout()) {
                handler.postDelayed(this, 10L);
                return;
            }

            middleAdapter.insertDataAndNotify(targetPosition, items);
        }

        public void setItems(List<MiddlePageItem> items) {
            this.items = items;
        }

        public void setClamped(boolean clamped) {
            this.clampEnabled = clamped;
        }
    }
}
