/*
 * Callbacks a search page provides: switching fragments, navigating for a SearchData item,
 * returning its result callback, reporting in-page stats.
 */
package funu;

import com.talnero.search.bean.SearchData;
import com.talnero.search.bean.SearchFragmentType;

public interface SearchPageView {

    void switchFragment(SearchFragmentType fragment);

    void navigateH5Page(SearchData item);

    void navigateHastTagPage(SearchData item);

    SearchResultCallback getResultView();

    void statsInPage(String portal, String createType);
}
