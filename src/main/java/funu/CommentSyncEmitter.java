/*
 * RxJava source that refreshes comments for the source comment's id on subscribe, then emits one
 * true and completes; a thrown refresh error ends the stream instead.
 */
package funu;

import com.torlabex.comment.CommentFacade;

class CommentSyncEmitter implements io.reactivex.ObservableOnSubscribe<Object> {
    final FeedRepository owner;
    final Comment2 source;
    CommentSyncEmitter(FeedRepository owner, Comment2 source) {
        this.owner = owner;
        this.source = source;
    }
    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Object> emitter) throws Exception {
        CommentFacade.refreshComments(source.id);
        emitter.onNext(true);
        emitter.onComplete();
    }
}
