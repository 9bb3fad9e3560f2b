/*
 * Finishes posting a reply once the new comment arrives. A non-null comment is inserted under its
 * thread, the input is reset and success is reported; null is reported as a failure. startTime
 * holds the elapsedRealtime at which the post began, so each report carries the time taken in
 * milliseconds.
 */
package funu;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicLong;

class CommentInsertConsumer implements Consumer<Comment2> {
    final CommentPresenter owner;
    final Comment2 comment;
    final AtomicLong startTime;

    CommentInsertConsumer(CommentPresenter commentPresenter, Comment2 commentData, AtomicLong atomicLong) {
        this.owner = commentPresenter;
        this.comment = commentData;
        this.startTime = atomicLong;
    }

    @Override
    public void accept(Comment2 comment) throws Exception {
        if (comment != null) {
            Comment2 target = this.comment;
            // The thread key is the target's own id when the target is top-level and its parentId
            // otherwise, so replying to a child whose parentId is P files the new comment under P.
            // With no target the key is null.
            String str = target != null ? target.isTopLevel() ? this.comment.id : this.comment.parentId : null;
            this.owner.addReplyToParent(str, comment);
            this.owner.commentView.insertComment(str, comment);
            if (this.owner.inputView.isKeyboardShowing()) {
                this.owner.inputView.resetKeyboard();
            }
            this.owner.inputView.switchMode();
            this.owner.pendingReplyTarget = null;
            this.owner.pendingText = null;
            this.owner.commentView.updateText(null, true);
            this.owner.reportReplyResult(this.comment, SystemClock.elapsedRealtime() - this.startTime.get(), null);
            Comment2 replyTarget = this.comment;
            // The same thread key is added to guidedIds, and only when there was a reply target.
            if (replyTarget != null) {
                if (replyTarget.isTopLevel()) {
                    this.owner.guidedIds.add(this.comment.id);
                } else {
                    this.owner.guidedIds.add(this.comment.parentId);
                }
            }
        } else {
            this.owner.reportReplyResult(this.comment, SystemClock.elapsedRealtime() - this.startTime.get(), new IllegalStateException(""));
            this.owner.commentView.replyError(true);
        }
    }
}
