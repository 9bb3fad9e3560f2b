/*
 * Marks a failed comment fetch so that shouldLoadComments allows a retry on the next attach or
 * connectivity change.
 */
package com.talnero.minivideo.adapter.barrage.widgets;

import funu.Consumer;

class PortraitErrorConsumer implements Consumer<Throwable> {
    final PortraitBarrageView portraitView;

    PortraitErrorConsumer(PortraitBarrageView portraitBarrageView) {
        this.portraitView = portraitBarrageView;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.portraitView.loadFailed = true;
    }
}
