/*
 * A deferred call into the fragment's list auto-play helper that does nothing if the helper is
 * null when it runs.
 */
package com.talnero.video.feed.base;

class AutoPlayRunnable implements Runnable {
    final BaseVideoCardListFragment fragment;

    AutoPlayRunnable(BaseVideoCardListFragment baseVideoCardListFragment) {
        this.fragment = baseVideoCardListFragment;
    }

    @Override
    public void run() {
        if (this.fragment.mListAutoPlayHelper != null) {
            this.fragment.mListAutoPlayHelper.autoPlay();
        }
    }
}
