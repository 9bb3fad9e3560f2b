/*
 * Posts a text comment on a post, or a reply when a parent comment is given, then reports user
 * activity and builds a local comment item from the server's id. The view model's
 * sendCommentEntity receives a (parent, created comment, error) triple on both success and
 * failure.
 */
package com.talnero.post.detail.vm

import com.torlabex.comment.CommentFacade
import com.talnero.stats.UserActiveStats
import funu.Comment2
import funu.FeedRepository

internal suspend fun sendCommentCoroutine(
    vm: PostDetailViewModel,
    parentComment: Comment2?,
    content: String,
    postId: String?,
    userId: String
) {
    try {
        val replyId = parentComment?.id
        // A null postId throws here, before any request, and ends up in the catch as an error
        // triple.
        val commentResponse = CommentFacade.postComment(
            content,
            "posts",
            postId ?: throw NullPointerException(),
            replyId,
            "text",
            null,
            null
        )
        UserActiveStats.reportUserActive()
        val cmt = FeedRepository.createItem(
            content,
            postId,
            commentResponse.id(),
            parentComment,
            userId
        )
        vm.sendCommentEntity.postValue(Triple(parentComment, cmt, null))
    } catch (e: Exception) {
        vm.sendCommentEntity.postValue(Triple(parentComment, null, e))
    }
}
