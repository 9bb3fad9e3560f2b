/*
 * Session listener that also receives search data results and each query string.
 */
package funu;

import com.talnero.search.bean.SearchData;

public interface SearchResultListener extends SessionListener {
    void onResult(SearchData searchData);

    void onQuery(String query);
}
