package funu;

import com.talnero.rmi.entity.search.SearchTopRankBean;
import com.talnero.search.bean.MiddlePage;

import java.util.List;

/**
 * The search start page: the history and hot word lists and the top lists.
 */
public interface SearchHotView {
    void updateSearchHotData(List<MiddlePage.SearchHotItemBean> hotItems);

    void updateSearchHistoryData(List<MiddlePage.SearchHistoryItemBean> historyItems);

    void insertSearchHistory(MiddlePage.SearchHistoryItemBean item);

    void updateTopRankInfo(SearchTopRankBean searchTopRankBean);

    void statsTopAuthorListEmpty();

    void statsTopVideoListEmpty();
}
