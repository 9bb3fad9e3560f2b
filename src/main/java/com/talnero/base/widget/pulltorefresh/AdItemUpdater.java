package com.talnero.base.widget.pulltorefresh;

import funu.AdItem;

/**
 * Puts a new ad item on the list, with its title in the header.
 */
class AdItemUpdater implements Runnable {
    final AdActionPullToRefreshRecyclerView view;
    final AdItem adItem;

    AdItemUpdater(AdActionPullToRefreshRecyclerView view, AdItem adItem) {
        this.view = view;
        this.adItem = adItem;
    }

    @Override
    public void run() {
        view.adItem = adItem;
        if (view.loadingLayout instanceof AdActionLoadingLayout) {
            ((AdActionLoadingLayout) view.loadingLayout).setTitle(adItem == null ? null : adItem.label);
        }
    }
}
