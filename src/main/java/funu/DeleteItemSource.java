package funu;

import com.torlabex.comment.CommentFacade;

/**
 * Reports a comment for the chosen reason; emits once the server has taken the report.
 */
class DeleteItemSource implements io.reactivex.ObservableOnSubscribe<Object> {
    final FeedRepository owner;
    final String commentId;
    final String reason;

    DeleteItemSource(FeedRepository owner, String commentId, String reason) {
        this.owner = owner;
        this.commentId = commentId;
        this.reason = reason;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Object> emitter) throws Exception {
        CommentFacade.hideComment(commentId, reason);
        emitter.onNext(true);
        emitter.onComplete();
    }
}
