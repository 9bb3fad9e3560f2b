/*
 * Pulls the comment list out of a fetched reply. It runs on the main thread, after observeOn, and
 * may return null, which the comments consumer treats as empty.
 */
package com.talnero.minivideo.adapter.barrage.widgets;

import funu.Comment2;
import io.reactivex.functions.Function;
import funu.ReplyInfo;

import java.util.List;

class PortraitItemsMapper implements Function<ReplyInfo, List<Comment2>> {
    final PortraitBarrageView portraitView;

    PortraitItemsMapper(PortraitBarrageView portraitBarrageView) {
        this.portraitView = portraitBarrageView;
    }

    @Override
    public List<Comment2> apply(ReplyInfo replyInfo) throws Exception {
        return replyInfo.comments;
    }
}
