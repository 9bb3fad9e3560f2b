/*
 * Base search controller that links four collaborators: searchView receives forwarded search
 * events, inputView holds the search box text, hint and state, contentPresenter shows errors and
 * lifecycle, and fragmentHost handles exit. Most event methods pass straight through to
 * searchView, while result and state methods also rewrite the input: clearing the text is paired
 * with setInputState(true, 0), and shown results with setInputState(false, 0). showResults defers
 * its work by 100 ms to a ShowResultsTask. keyword keeps the last keyword given to
 * onSearchTypeChanged.
 */
package funu;

import android.text.TextUtils;

import com.talnero.search.bean.SearchChangeTabEventBean;
import com.talnero.search.bean.SearchData;
import com.talnero.search.bean.SearchFirstRetryBean;
import com.talnero.search.bean.SearchFragmentType;
import com.talnero.search.bean.SearchMoreBean;
import com.talnero.search.bean.SearchType;
import com.talnero.search.bean.SearchWordEventBean;

public abstract class SearchControllerBase implements StringEventListener, SearchResultView, SearchEventListener {
    protected SearchResultView contentPresenter;
    protected SearchFragmentHost fragmentHost;
    protected SearchInputView inputView;
    /**
     * Written only in onSearchTypeChanged, after searchView has been told of the change.
     */
    protected String keyword;
    protected StringEventListener searchView;

    public SearchControllerBase(StringEventListener searchView, SearchResultView contentPresenter, SearchFragmentHost fragmentHost, SearchInputView inputView) {
        this.searchView = searchView;
        this.contentPresenter = contentPresenter;
        this.fragmentHost = fragmentHost;
        this.inputView = inputView;
    }

    @Override
    public void onStringEvent(String text) {
        // Null or empty text is dropped, so neither the input box nor searchView sees it.
        if (!TextUtils.isEmpty(text)) {
            this.inputView.setSearchText(text);
            this.searchView.onStringEvent(text);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Routes to onSearchModeChanged, so every call also clears the text and hint and sets the
        // input state to true.
        onSearchModeChanged(loading);
    }

    @Override
    public void showResults(SearchData moduleData) {
        // The input state changes at once; the data reaches ShowResultsTask only after a 100 ms
        // delay on TaskExecutor.
        this.inputView.setInputState(false, 0);
        TaskExecutor.execDelayed(new ShowResultsTask(this, moduleData), 100L);
    }

    @Override
    public void clearResults() {
        this.inputView.setInputState(false, 0);
        // The false flag is passed straight to the fragment host.
        this.fragmentHost.doSearchExitFromFragment(false);
    }

    @Override
    public void showMessage(String message) {
        // The message is handed to searchView as a query.
        this.searchView.onQuery(message);
    }

    @Override
    public void end() {
        this.searchView.end();
        // searchView ends before contentPresenter; start below uses the same order.
        this.contentPresenter.end();
    }

    @Override
    public void start() {
        this.searchView.start();
        this.contentPresenter.start();
    }

    @Override
    public void onResult(SearchData moduleData) {
        // Data that SearchData.valid rejects is ignored entirely; valid data first writes its
        // keyword into the input box, then reaches searchView.
        if (SearchData.valid(moduleData)) {
            this.inputView.setInputState(false, 0);
            this.inputView.setSearchText(moduleData.getKeyword());
            this.searchView.onResult(moduleData);
        }
    }

    @Override
    public void showError() {
        this.contentPresenter.showError();
    }

    @Override
    public void showEmpty() {
        // Resets only the input box; searchView and contentPresenter are not told.
        this.inputView.setSearchText("");
        this.inputView.setInputState(true, 0);
    }

    @Override
    public void onSearchTypeChanged(SearchType searchType, String keyword) {
        this.searchView.onSearchTypeChanged(searchType, keyword);
        this.keyword = keyword;
    }

    @Override
    public void onFragmentChanged(SearchFragmentType fromType, SearchFragmentType toType) {
        this.searchView.onFragmentChanged(fromType, toType);
        // searchView hears of the change before the input view learns the new type.
        this.inputView.setCurrentFragmentType(toType);
    }

    @Override
    public void onQuery(String query) {
        this.searchView.onQuery(query);
    }

    @Override
    public void onSearchModeChanged(boolean fromBack) {
        this.searchView.onSearchModeChanged(fromBack);
        // After searchView is told, the input text is cleared, the state set to true and the hint
        // set to null, in that order.
        this.inputView.setSearchText("");
        this.inputView.setInputState(true, 0);
        this.inputView.setHintWord(null);
    }

    @Override
    public void onSearchWord(SearchWordEventBean bean) {
        // A null bean or an empty search word is ignored.
        if (bean != null && !TextUtils.isEmpty(bean.getSearchWord())) {
            // The text is written only for an empty action type or exactly "search"; other action
            // types still reach searchView and still set the input state to false.
            if (TextUtils.isEmpty(bean.getActionType()) || bean.getActionType().equals("search")) {
                this.inputView.setSearchText(bean.getSearchWord());
            }
            this.searchView.onSearchWord(bean);
            this.inputView.setInputState(false, 0);
        }
    }

    @Override
    public void onLoadMore(SearchMoreBean bean) {
        this.searchView.onLoadMore(bean);
    }

    @Override
    public void onChangeTab(SearchChangeTabEventBean bean) {
        this.searchView.onChangeTab(bean);
    }

    @Override
    public void onFirstRetry(SearchFirstRetryBean bean) {
        this.searchView.onFirstRetry(bean);
    }

    /**
     * Declared final, so no subclass can change how onSearch reaches searchView.
     */
    @Override
    public final void onSearch(SearchData moduleData) {
        this.searchView.onSearch(moduleData);
    }

    @Override
    public void onTextChanged(String text) {
        this.searchView.onTextChanged(text);
    }

    @Override
    public void onHintChanged(String hint) {
        this.searchView.onHintChanged(hint);
    }

    @Override
    public void onResume() {
        this.searchView.onResume();
    }

    @Override
    public void onPause() {
        this.searchView.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the input view rather than to searchView.
        this.inputView.onBackPressed();
    }
}
