/*
 * Starts speech input on the fragment's search view when run; the fragment posts it after setting
 * up its views.
 */
package com.talnero.search;

class SearchViewDelayRunnable implements Runnable {

    final SearchHomeFragment mSearchFragment;

    SearchViewDelayRunnable(SearchHomeFragment fragment) {
        mSearchFragment = fragment;
    }

    @Override
    public void run() {
        mSearchFragment.mSearchView.startSpeech(false);
    }
}
