/*
 * Read access to the current search keyword and search source.
 */
package com.talnero.search.fragment;

public interface SearchInfoProvider {
    String getSearchKeyword();
    String getSearchSource();
}
