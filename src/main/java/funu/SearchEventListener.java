/*
 * Callbacks a search screen raises for suggestion and hot-word clicks, back presses, hot-word
 * refreshes and searched words.
 */
package funu;

import com.talnero.search.bean.SearchWordEventBean;

public interface SearchEventListener extends SessionListener {

    void onSuggestionClick(String suggestion);

    void onHotwordClick(String hotword);

    void onBackPressed();

    void refreshHotWords();

    void onSearchWord(SearchWordEventBean searchWordEventBean);

}
