/*
 * Runnable that, when run, jumps the fragment's RecyclerView to position 0 without a smooth
 * scroll.
 */
package com.talnero.search.fragment;

class ScrollToTopRunnable implements Runnable {
    final SearchResultCloudFragment fragment;

    ScrollToTopRunnable(SearchResultCloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getRecyclerView().scrollToPosition(0);
    }
}
