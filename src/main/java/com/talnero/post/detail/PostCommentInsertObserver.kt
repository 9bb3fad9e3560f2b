/*
 * Handles the result of posting a comment, sent as a (parent comment, created comment, error)
 * triple.
 */
package com.talnero.post.detail

import androidx.lifecycle.Observer
import funu.Comment2 as Comment

class PostCommentInsertObserver(private val fragment: PostDetailFragment) : Observer<Triple<Comment?, Comment?, Throwable?>> {
    override fun onChanged(triple: Triple<Comment?, Comment?, Throwable?>) {
        // A missing created comment counts as failure, so the reply error is shown and the error
        // is reported.
        if (triple?.second == null) {
            fragment.replyError(true)
            PostStats.sendCommentResult(fragment.context, fragment.postId, triple?.first, triple?.third)

        } else {
            // The key is the thread root: a top-level parent gives its own id, a nested parent
            // gives its rootId, and no parent gives null.
            fragment.insertComment(triple.first?.let { if (it.isTopLevel()) it.id else it.rootId }, triple.second!!)
            fragment.presenter?.onReplyRequested(triple.second)
            fragment.updateBottomText(null);
            PostStats.sendCommentResult(fragment.context, fragment.postId, triple.first, null)
        }
    }
}
