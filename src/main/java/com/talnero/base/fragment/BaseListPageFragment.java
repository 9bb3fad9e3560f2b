package com.talnero.base.fragment;

import android.text.TextUtils;

/**
 * A list page loaded a page at a time: getPageIndex() is the index of the page being loaded,
 * 0 for a refresh and one more than the pages loaded so far for a load-more.
 */
public abstract class BaseListPageFragment<T, V> extends BaseRequestListFragment<T, V> {
    private int mLoadedPageCount;
    private volatile int mRequestPageIndex;

    public int getPageIndex() {
        return mRequestPageIndex;
    }

    /** The next load-more asks for the first page again. */
    protected void resetPageIndex() {
        mLoadedPageCount = 0;
    }

    @Override
    public boolean loadNetData(String param) {
        if (isLoading()) {
            return false;
        }
        mRequestPageIndex = TextUtils.isEmpty(param) ? 0 : mLoadedPageCount;
        return super.loadNetData(param);
    }

    @Override
    protected void onResponse(boolean isRefresh, boolean isFromNet, V data) {
        if (isFromNet && checkValidResponse(data)) {
            mLoadedPageCount = mRequestPageIndex + 1;
        }
        super.onResponse(isRefresh, isFromNet, data);
    }
}
