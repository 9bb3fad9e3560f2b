/*
 * Consumer that ignores the Long it receives and calls insertComment on the DanmuView given to its
 * constructor.
 */
package com.talnero.video.feed.player.danmu;

import funu.Consumer;

final class CommentInsertConsumerA<T> implements Consumer<Long> {
    final DanmuView danmuView;

    @Override
    public final void accept(Long comments) {
        this.danmuView.insertComment();
    }

    CommentInsertConsumerA(DanmuView danmuView) {
        this.danmuView = danmuView;
    }
}
