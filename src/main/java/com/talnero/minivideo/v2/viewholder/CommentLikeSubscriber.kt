/*
 * Runs a comment request for the signed-in user inside an RxJava Observable: isLike selects
 * CommentFacade.removeComment, otherwise deleteComment, and success emits a single Unit before
 * completing.
 */
package com.talnero.minivideo.v2.viewholder

import com.torlabex.comment.CommentFacade
import com.talnero.net.rmframework.client.MobileClientException
import com.talnero.user.UserManager
import funu.Comment2
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class CommentLikeSubscriber(
    private val isLike: Boolean,
    private val comment: Comment2
) : ObservableOnSubscribe<Unit> {

    // Fails the stream when no user is signed in.
    @Throws(MobileClientException::class)
    override fun subscribe(emitter: ObservableEmitter<Unit>) {
        UserManager.getInstance().currentUser?.let { user ->
            if (isLike) {
                CommentFacade.removeComment(comment.id, user.mUserId)
            } else {
                CommentFacade.deleteComment(comment.id, user.mUserId)
            }
            // Emitted only after the facade call returns; an exception thrown by that call leaves
            // subscribe, and Observable.create routes it to the error path.
            emitter.onNext(Unit)
        } ?: emitter.onError(Throwable())
        emitter.onComplete()
    }
}
