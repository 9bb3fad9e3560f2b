/*
 * Runs a comment removal for the signed-in user as an RxJava source, emitting true once the facade
 * call returns.
 */
package funu;

import com.torlabex.comment.CommentFacade;
import com.talnero.entity.user.SZUser;
import com.talnero.user.UserManager;

/**
 * Emits one item when a user is signed in, otherwise an error.
 */
class CommentActionSource implements io.reactivex.ObservableOnSubscribe<Object> {
    /**
     * True routes to removeComment, false to deleteComment.
     */
    final boolean add;
    final String commentId;
    final CommentPresenter owner;

    CommentActionSource(CommentPresenter commentPresenter, boolean add, String commentId) {
        this.owner = commentPresenter;
        this.add = add;
        this.commentId = commentId;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Object> emitter) throws Exception {
        // The user is looked up at each subscription, not at construction.
        SZUser user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            if (this.add) {
                CommentFacade.removeComment(this.commentId, user.mUserId);
            } else {
                CommentFacade.deleteComment(this.commentId, user.mUserId);
            }
            // An exception from either facade call leaves subscribe before this line, so onNext is
            // skipped.
            emitter.onNext(true);
        } else {
            emitter.onError(new Throwable());
        }
        emitter.onComplete();
    }
}
