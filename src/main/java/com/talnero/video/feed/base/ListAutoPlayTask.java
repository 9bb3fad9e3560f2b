/*
 * A deferred request that the fragment's list auto-play helper play one given item. Unlike
 * AutoPlayRunnable it reads the helper without a null check, so it must only run while
 * mListAutoPlayHelper is set.
 */
package com.talnero.video.feed.base;

import funu.PlayableItem;

class ListAutoPlayTask implements Runnable {
    final BaseVideoCardListFragment fragment;
    final PlayableItem playCallback;

    ListAutoPlayTask(BaseVideoCardListFragment baseVideoCardListFragment, PlayableItem playableItem) {
        this.fragment = baseVideoCardListFragment;
        this.playCallback = playableItem;
    }

    @Override
    public void run() {
        this.fragment.mListAutoPlayHelper.play(this.playCallback);
    }
}
