package funu;

import com.talnero.search.bean.SearchChangeTabEventBean;
import com.talnero.search.bean.SearchFirstRetryBean;
import com.talnero.search.bean.SearchMoreBean;
import com.talnero.search.bean.SearchWordEventBean;

/**
 * What the search page's views send on: a word picked, a result tab's paging and retries, typed
 * text and the page's resume and pause.
 */
public interface SearchViewListener {
    void onSearchWord(SearchWordEventBean searchWordEventBean);

    void onLoadMore(SearchMoreBean searchMoreBean);

    void onChangeTab(SearchChangeTabEventBean eventBean);

    void onFirstRetry(SearchFirstRetryBean retryBean);

    void onTextChanged(String text);

    void onHintChanged(String hint);

    void onResume();

    void onPause();
}
