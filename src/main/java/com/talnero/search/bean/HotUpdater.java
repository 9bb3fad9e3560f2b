/*
 * Pushes MiddlePageData's rebuilt section list into an adapter after MiddlePageData.showHotSearch
 * replaces the hot section.
 */
package com.talnero.search.bean;

import com.talnero.search.fragment.adapter.SearchMiddlePageAdapter;

class HotUpdater implements MiddlePageData.AdapterUpdater {
    final MiddlePageData data;

    HotUpdater(MiddlePageData data) {
        this.data = data;
    }

    @Override
    public void updateAdapter(final SearchMiddlePageAdapter adapter) {
        // A null adapter is a no-op; the hot page stays stored in data for a later rebuild.
        if (adapter == null) {
            return;
        }
        adapter.updateDataAndNotify(data.buildPageItems(), true);
    }
}
