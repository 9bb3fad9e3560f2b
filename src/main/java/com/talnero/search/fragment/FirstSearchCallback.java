/*
 * Task callback that, when run, hands its stored search type and data to the cloud fragment's
 * result fragment as a first search. It does nothing if that fragment is null, and it does not
 * look at the exception argument.
 */
package com.talnero.search.fragment;

import com.talnero.search.bean.SearchData;
import com.talnero.search.bean.SearchType;

import funu.TaskExecutor;

class FirstSearchCallback extends TaskExecutor.Callback {
    final SearchType searchType;
    final SearchData searchData;
    final SearchCloudFragment searchCloudFragment;

    FirstSearchCallback(SearchCloudFragment searchCloudFragment, SearchType searchType, SearchData searchData) {
        this.searchCloudFragment = searchCloudFragment;
        this.searchType = searchType;
        this.searchData = searchData;
    }

    @Override
    public void callback(Exception e) {
        if (searchCloudFragment.mSearchResultFragment != null) {
            searchCloudFragment.mSearchResultFragment.doFirstSearch(searchType, searchData);
        }
    }
}
