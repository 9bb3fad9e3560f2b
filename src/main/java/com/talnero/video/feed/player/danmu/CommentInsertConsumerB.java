/*
 * Each accepted Long is discarded and the held DanmuView's insertComment is called once per value.
 */
package com.talnero.video.feed.player.danmu;

import funu.Consumer;

final class CommentInsertConsumerB<T> implements Consumer<Long> {
    final DanmuView danmuView;

    @Override
    public final void accept(Long comments) {
        this.danmuView.insertComment();
    }

    CommentInsertConsumerB(DanmuView danmuView) {
        this.danmuView = danmuView;
    }
}
