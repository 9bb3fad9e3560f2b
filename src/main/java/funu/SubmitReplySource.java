package funu;

import com.torlabex.comment.CommentFacade;

/**
 * Sends a new comment on an item, or a reply to the target comment when there is one.
 */
class SubmitReplySource implements io.reactivex.ObservableOnSubscribe<CommentCreateResult> {
    final FeedRepository owner;
    final Comment2 target;
    final String itemId;
    final String itemType;
    final String text;

    SubmitReplySource(FeedRepository owner, Comment2 target, String itemId, String itemType, String text) {
        this.owner = owner;
        this.target = target;
        this.itemId = itemId;
        this.itemType = itemType;
        this.text = text;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<CommentCreateResult> emitter) throws Exception {
        CommentCreateResult result = CommentFacade.postComment(text, itemType, itemId,
                target == null ? null : target.id, "text", null, null);
        if (result == null || result.id() == null) {
            emitter.onError(new IllegalStateException("no comment created"));
            return;
        }
        emitter.onNext(result);
        emitter.onComplete();
    }
}
