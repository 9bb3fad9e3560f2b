/*
 * Pushes MiddlePageData's rebuilt section list into an adapter; MiddlePageData.showSearchHistory
 * returns one after replacing the history section.
 */
package com.talnero.search.bean;

import com.talnero.search.fragment.adapter.SearchMiddlePageAdapter;

class HistoryUpdater implements MiddlePageData.AdapterUpdater {
    final MiddlePageData data;

    HistoryUpdater(MiddlePageData data) {
        this.data = data;
    }

    @Override
    public void updateAdapter(SearchMiddlePageAdapter adapter) {
        if (adapter == null) {
            return;
        }
        // Rebuilds every section, not only history.
        adapter.updateDataAndNotify(data.buildPageItems(), true);
    }
}
