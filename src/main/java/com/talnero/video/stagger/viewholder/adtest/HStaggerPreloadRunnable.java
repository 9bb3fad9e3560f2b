/*
 * Runnable that preloads the given item through PreloadManager with the card-show preload portal
 * value and the mPortal of the given BaseHStaggerCardHolder, read at run time.
 */
package com.talnero.video.stagger.viewholder.adtest;

import com.talnero.entity.item.SZItem;
import com.talnero.siplayer.preload.PreloadManager;
import com.talnero.siplayer.preload.stats.PreloadPortal;

final class HStaggerPreloadRunnable implements Runnable {
   final SZItem item;
   final BaseHStaggerCardHolder holder;

    HStaggerPreloadRunnable(SZItem item, BaseHStaggerCardHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void run() {
        PreloadManager.preload(this.item, PreloadPortal.FROM_CARD_SHOW.getValue(), this.holder.mPortal);
    }
}
