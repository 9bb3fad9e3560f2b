/*
 * Runnable that, when run, asks PreloadManager to preload the given item with the card-show
 * preload portal value and the holder's mPortal.
 */
package com.talnero.video.stagger.viewholder;

import com.talnero.entity.item.SZItem;
import com.talnero.siplayer.preload.PreloadManager;
import com.talnero.siplayer.preload.stats.PreloadPortal;

class PreloadShowRunnable implements Runnable {

    final StaggeredVideoCardHolder holder;

    final SZItem item;

    PreloadShowRunnable(StaggeredVideoCardHolder holder, SZItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void run() {
        // mPortal is read from the holder when the runnable runs, not when it is built.
        PreloadManager.preload(item, PreloadPortal.FROM_CARD_SHOW.getValue(), holder.mPortal);
    }
}
