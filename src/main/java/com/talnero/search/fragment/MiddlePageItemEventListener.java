/*
 * Routes item events from the search middle page list back to its fragment by switching on the
 * integer action code. Word clicks build a SearchWordEventBean, dispatch it to the fragment and
 * report a click whose page path embeds the position. Delete and clear actions call the fragment
 * first and then report their own paths. Show actions forward to the fragment's stats methods, and
 * video and author clicks record stats before opening a detail screen. A fresh ClickStatsBean is
 * created for every event, but only the word click, delete and clear branches report it.
 */
package com.talnero.search.fragment;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.rmi.entity.search.SearchTopRankBean;
import com.talnero.search.ClickItemType;
import com.talnero.search.SearchHomeActivity;
import com.talnero.search.bean.HotWordBean;
import com.talnero.search.bean.MiddlePage;
import com.talnero.search.bean.MiddlePageItem;
import com.talnero.search.bean.SearchWordEventBean;
import com.talnero.stats.ItemStats;
import com.talnero.base.holder.HolderItemClickListener;
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;

import funu.StatsReporter;
import funu.VideoDetailLauncher;
import funu.SearchEngineManager;

class MiddlePageItemEventListener implements HolderItemClickListener<MiddlePageItem> {

    final SearchMiddlePageFragment fragment;

    MiddlePageItemEventListener(SearchMiddlePageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Whole-view events do nothing here; all handling goes through child item events with an
     * action code.
     */
    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder<MiddlePageItem> holder, int position) {

    }

    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder<MiddlePageItem> holder, int position,
                                       Object value, int action) {
        ClickStatsBean contentBean = new ClickStatsBean(fragment.getContext());
        switch (action) {
            case 301: {
                // Action 301 requires value to be a non-null BaseSearchWordBean; another type
                // fails the cast, and null reaches getSearchWord in the else branch.
                HotWordBean.BaseSearchWordBean bean = (HotWordBean.BaseSearchWordBean) value;
                SearchWordEventBean eventBean = new SearchWordEventBean();
                // HOT is only the starting value; the else branch sets HISTORY, so any bean that
                // is not a SearchHotItemBean is reported as a history click.
                ClickItemType clickType = ClickItemType.HOT;
                String word;
                if (bean instanceof MiddlePage.SearchHotItemBean) {
                    word = bean.getSearchWord();
                    eventBean.setSearchWord(word);
                    eventBean.setSearchType(bean.getSearchType());
                    eventBean.setClickItemType(clickType);
                    eventBean.setActionValue(((MiddlePage.SearchHotItemBean) bean).getActionValue());
                    eventBean.setModule(SearchEngineManager.getCurrentNaviId());
                    eventBean.setActionType(((MiddlePage.SearchHotItemBean) bean).getActionType());
                    // Hot items get a position only when they have child info, and it comes from
                    // that child info rather than the adapter position.
                    if (((MiddlePage.SearchHotItemBean) bean).getChildInfo() != null) {
                        eventBean.setPosition(((MiddlePage.SearchHotItemBean) bean).getChildInfo().getPosition());
                    }
                    fragment.dispatchEvent(301, eventBean);
                    // For a hot word at position 2 the path is /search_start/sug_list/2, and the
                    // same string goes to ItemStats along with the current time.
                    contentBean.pagePath =  "/search_start/sug_list/" + position;
                    contentBean.putExtra("search_keyword", ((MiddlePage.SearchHotItemBean)bean).getSearchWord());
                    ItemStats.statsSearchWordClick("/search_start/sug_list/" + position, word, System.currentTimeMillis());
                } else {
                    word = bean.getSearchWord();
                    clickType = ClickItemType.HISTORY;
                    eventBean.setSearchWord(word);
                    eventBean.setSearchType(bean.getSearchType());
                    eventBean.setClickItemType(clickType);
                    eventBean.setModule(SearchEngineManager.getCurrentNaviId());
                    eventBean.setActionType(bean.getActionType());
                    eventBean.setActionValue(bean.getActionValue());
                    // History beans with child info get the adapter position; other non-hot beans
                    // leave the event position unset.
                    if (bean instanceof MiddlePage.SearchHistoryItemBean) {
                        if (((MiddlePage.SearchHistoryItemBean) bean).getChildInfo() != null) {
                            eventBean.setPosition(position);
                        }
                    }
                    fragment.dispatchEvent(301, eventBean);
                    contentBean.pagePath =  "/search_start/history_list/" + position;
                    contentBean.putExtra("search_keyword", word);
                    ItemStats.statsSearchWordClick("/search_start/history_list/" + position, word, System.currentTimeMillis());
                }
                contentBean.clickArea = "other";
                // Casts the host activity to SearchHomeActivity to read its page session, so a
                // word click needs the fragment attached to that activity.
                contentBean.putParam("search_session", ((SearchHomeActivity) fragment.getActivity()).getPageSession());
                StatsReporter.reportItemClick(contentBean);
                // The clicked word is stored on the fragment after dispatch and reporting in
                // either branch.
                fragment.searchKeyWord = word;
                break;
            }
            case 312:{
                // Action 312 deletes through the fragment before reporting; the keyword extra is
                // added only when value is a search word bean.
                fragment.doDeleteHistoryItem(holder, value);
                // The page path follows the history list delete path, keyed by position.
                contentBean.pagePath =  "/search_start/history_list_delete/" + position;
                if (value instanceof HotWordBean.BaseSearchWordBean) {
                    contentBean.putExtra("search_keyword", ((HotWordBean.BaseSearchWordBean) value).getSearchWord());
                }
                StatsReporter.reportItemClick(contentBean);
                break;
            }
            case 313: {
                // Action 313 clears all history and reports a fixed delete_all path with no
                // position.
                fragment.doClearHistoryWords();
                contentBean.pagePath =  "/search_start/history_list_delete/delete_all";
                StatsReporter.reportItemClick(contentBean);
                break;
            }
            case 314: {
                // Action 314 only calls setHistoryListExpand; nothing is reported.
                fragment.setHistoryListExpand();
                break;
            }
            case 630:
                // Action 630 uses the no-argument doDeleteHistoryItem overload, so holder and
                // value are not passed.
                fragment.doDeleteHistoryItem();
                break;
            case 631: {
                // Show actions 631 and 632 cast first, so other value types throw, then filter by
                // subtype so history stats fire only for history beans and hot stats only for hot
                // beans.
                HotWordBean.BaseSearchWordBean bean = (HotWordBean.BaseSearchWordBean) value;
                if (bean instanceof MiddlePage.SearchHistoryItemBean) {
                    fragment.statsHistoryShow(bean, position);
                }
                break;
            }
            case 632: {
                HotWordBean.BaseSearchWordBean bean = (HotWordBean.BaseSearchWordBean) value;
                if (bean instanceof MiddlePage.SearchHotItemBean) {
                    fragment.statsHotShow(bean, position);
                }
                break;
            }
            case 20140: {
                // Show actions 20140 and 20142 use instanceof, so a wrong or null value is
                // skipped, and a null item or account suppresses the stat.
                if (value instanceof SearchTopRankBean.VideoItem) {
                    SearchTopRankBean.VideoItem videoItem = (SearchTopRankBean.VideoItem) value;
                    if (videoItem.getItem() != null) {
                        fragment.statsVideoContentShow(videoItem, position);
                    }
                }
                break;
            }
            case 20142: {
                if (value instanceof SearchTopRankBean.Author) {
                    SearchTopRankBean.Author author = ((SearchTopRankBean.Author) value);
                    if (author.getAccount() != null) {
                        fragment.statsPgcContentShow(author, position);
                    }
                }
                break;
            }
            case 20139: {
                if (value instanceof SearchTopRankBean.VideoItem) {
                    SearchTopRankBean.VideoItem videoItem = (SearchTopRankBean.VideoItem) value;
                    if (videoItem.getItem() != null) {
                        fragment.statsVideoContentClick(videoItem, position);
                        // Position 3 gives /search_start/video_list/3 as the source portal.
                        String sourcePortal = "/search_start/video_list/" + position;
                        String referer = fragment.getReferrer(videoItem);
                        // Stats are recorded before the launch; requireContext throws if the
                        // fragment is detached.
                        VideoDetailLauncher.start(fragment.requireContext(), fragment.mPortal, videoItem.getItem(), sourcePortal, null, referer, false, false);
                    }
                }
                break;
            }
            case 20141: {
                if (value instanceof SearchTopRankBean.Author) {
                    SearchTopRankBean.Author author = ((SearchTopRankBean.Author) value);
                    SZSubscriptionAccount account = author.getAccount();
                    // Without an account nothing is recorded or opened; the referrer comes from
                    // the account, not from fragment.getReferrer.
                    if (account != null) {
                        fragment.statsPgcContentClick(author, position);
                        String sourcePortal = "/search_start/author_list/" + position;
                        AuthorDetailActivity.startSubscription(fragment.requireContext(), fragment.mPortal,
                                account.getReferrer(), account, sourcePortal);
                    }
                }
                break;
            }
        }
    }
}
