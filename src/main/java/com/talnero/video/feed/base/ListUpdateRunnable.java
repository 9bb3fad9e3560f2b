/*
 * Logs an adapter update, then asks the fragment's auto-play helper to try playing. It does this
 * only when the page is not paused and the fragment is visible.
 */
package com.talnero.video.feed.base;

import com.talnero.core.Logger;

class ListUpdateRunnable implements Runnable {

    final BaseVideoCardListFragment fragment;

    ListUpdateRunnable(BaseVideoCardListFragment bvclFragment) {
        fragment = bvclFragment;
    }

    @Override
    public void run() {
        Logger.debug("ListBase_" + fragment.getChannelId(),
                "updateAdapterData**************************" + fragment);
        if (!fragment.mIsPagePaused && fragment.isCurrentFragmentVisible()) {
            fragment.mListAutoPlayHelper.tryAutoPlay(true);
        }
    }
}
