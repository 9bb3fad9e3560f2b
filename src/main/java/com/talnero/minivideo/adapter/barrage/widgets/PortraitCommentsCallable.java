/*
 * Fetches one page of comments for a content id and emits it as a one-item Flowable. If the fetch
 * returns null, the Flowable completes empty, so neither consumer runs and the view stays as it
 * was.
 */
package com.talnero.minivideo.adapter.barrage.widgets;

import com.torlabex.comment.CommentFacade;

import org.reactivestreams.Publisher;
import funu.ReplyInfo;

import java.util.concurrent.Callable;

class PortraitCommentsCallable implements Callable<Publisher<ReplyInfo>> {
    final PortraitBarrageView portraitView;
    final String contentId;

    PortraitCommentsCallable(PortraitBarrageView portraitBarrageView, String str) {
        this.portraitView = portraitBarrageView;
        this.contentId = str;
    }

    @Override
    public Publisher<ReplyInfo> call() throws Exception {
        // A blocking call, so loadComments runs it on the io scheduler. Up to 50 comments are
        // requested.
        ReplyInfo reply = CommentFacade.loadComments(this.contentId, null, null, 50, null);
        if (reply != null) {
            return io.reactivex.Flowable.just(reply);
        }
        return io.reactivex.Flowable.empty();
    }
}
