/*
 * Holds up to four section contents for the search middle page (history, hot, last, extra) and
 * flattens them into typed MiddlePageItems for the adapter. showSearchHistory and showHotSearch
 * replace one section and return an AdapterUpdater, whose updateAdapter rebuilds the whole item
 * list from the fields as they are at that moment. The needed order is therefore to set sections
 * first, then call updateAdapter. setLastPage and setExtraPage only store the page and return no
 * updater, so their change reaches the adapter on the next updateAdapter call.
 */
package com.talnero.search.bean;

import com.talnero.search.bean.base.IChildBean;
import com.talnero.search.bean.base.IFooterBean;
import com.talnero.search.fragment.adapter.SearchMiddlePageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MiddlePageData {
    /**
     * Each content is a triple: first is the header bean, second the child list, third the footer
     * bean.
     */
    private SearchMiddleContent<MiddlePage.BaseMiddlePageBean, List<? extends IChildBean>, IFooterBean> historyPage;
    private SearchMiddleContent<MiddlePage.BaseMiddlePageBean, List<? extends IChildBean>, IFooterBean> hotPage;
    private SearchMiddleContent<MiddlePage.BaseMiddlePageBean, List<? extends IChildBean>, IFooterBean> lastPage;
    private SearchMiddleContent<MiddlePage.BaseMiddlePageBean, List<? extends IChildBean>, IFooterBean> extraPage;

    /**
     * Item types are 1 history, 2 hot, 3 last, 4 extra, always in that order. History and hot are
     * added even when their page is null, so an item's content can be null. For example, with only
     * lastPage set you get three items.
     */
    public List<MiddlePageItem> buildPageItems() {
        //最小是2个元素
        List<MiddlePageItem> items = new ArrayList<>();
        MiddlePageItem historyItem = new MiddlePageItem();
        historyItem.type = 1;
        historyItem.content = historyPage;
        items.add(historyItem);
        MiddlePageItem hotItem = new MiddlePageItem();
        hotItem.type = 2;
        hotItem.content = hotPage;
        items.add(hotItem);
        if (lastPage != null) {
            MiddlePageItem lastItem = new MiddlePageItem();
            lastItem.type = 3;
            lastItem.content = lastPage;
            items.add(lastItem);
        }
        if (extraPage != null) {
            MiddlePageItem extraItem = new MiddlePageItem();
            extraItem.type = 4;
            extraItem.content = extraPage;
            items.add(extraItem);
        }
        return items;
    }

    public void setLastPage(SearchMiddleContent<MiddlePage.BaseMiddlePageBean, List<? extends IChildBean>, IFooterBean> page) {
        lastPage = page;
    }

    public void setExtraPage(SearchMiddleContent<MiddlePage.BaseMiddlePageBean, List<? extends IChildBean>, IFooterBean> page) {
        extraPage = page;
    }

    public boolean hasData() {
        // Only the hot section counts: true when its child list is non-null and non-empty,
        // whatever history, last or extra hold.
        return hotPage != null && hotPage.second != null && !hotPage.second.isEmpty();
    }

    public AdapterUpdater showSearchHistory(List<MiddlePage.SearchHistoryItemBean> list, boolean showClean) {
        MiddlePage.SearchHistoryHeaderBean header = null;
        // A header is made only for a non-empty list, so a null or empty list gives a section
        // whose header is null.
        if (list != null && !list.isEmpty()) {
            header = new MiddlePage.SearchHistoryHeaderBean();
        }
        MiddlePage.SearchHistoryExpandBean expandBean = null;
        // The footer depends only on showClean, so it can exist even when there is no header or
        // list.
        if (showClean) {
            expandBean = new MiddlePage.SearchHistoryExpandBean();
        }
        //header与second强同步,当second==null暗示header=null
        historyPage = new SearchMiddleContent<>(header, list, expandBean);
        // The updater keeps a reference to this object, so setter calls made before updateAdapter
        // are included in the rebuild.
        return new HistoryUpdater(this);
    }

    public AdapterUpdater showHotSearch(List<MiddlePage.SearchHotItemBean> list) {
        MiddlePage.SearchHotHeaderBean header = null;
        if (list != null && !list.isEmpty()) {
            header = new MiddlePage.SearchHotHeaderBean();
        }
        //header与second强同步,当second==null暗示header=null
        hotPage = new SearchMiddleContent<>(header, list, null);
        return new HotUpdater(this);
    }

    /**
     * Returned by the show methods; applies this object's current state to an adapter.
     */
    public interface AdapterUpdater {
        void updateAdapter(SearchMiddlePageAdapter adapter);
    }
}
