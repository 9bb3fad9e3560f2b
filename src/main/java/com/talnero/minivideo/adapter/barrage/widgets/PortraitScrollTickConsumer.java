/*
 * On each auto-scroll timer tick, scrolls the portrait list up by the first visible row. The tick
 * count is ignored.
 */
package com.talnero.minivideo.adapter.barrage.widgets;

import funu.Consumer;

class PortraitScrollTickConsumer implements Consumer<Long> {
    final PortraitBarrageView portraitView;

    PortraitScrollTickConsumer(PortraitBarrageView portraitBarrageView) {
        this.portraitView = portraitBarrageView;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        this.portraitView.smoothScrollByItem(this.portraitView.recyclerView);
    }
}
