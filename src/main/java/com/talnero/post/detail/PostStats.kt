/*
 * Builds and reports analytics for the post detail page. createBaseStats fills a ClickStatsBean
 * with the portal, a page path, and the post's type and id fields. Most other senders start from
 * that bean, add comment ids and a type from getCommentType, set an action, and hand it to
 * StatsReporter as a click or a show. The result and report senders instead build a StatsEvent
 * with an extras map and encode success or failure in the page name and portal fields.
 */
package com.talnero.post.detail

import android.content.Context
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.lenovo.anyshare.main.stats.bean.StatsEvent
import com.talnero.core.stats.StatsTracker
import com.talnero.net.rmframework.client.MobileClientException
import com.talnero.post.bean.PostEntity
import funu.Comment2
import funu.InsertedReplyItem
import funu.StatsReporter

/**
 * Stats events of the post detail page and its comments.
 */
class PostStats {
    companion object {
        /**
         * pveCur is the page path that names the event, for example /posts/comment/like. The post
         * fields go under fixed keys that every sender built on this bean shares.
         */
        fun createBaseStats(context: Context, portal: String?, pveCur: String, post: PostEntity): ClickStatsBean {
            return ClickStatsBean(context).apply {
                this.portal = portal
                this.pveCur = pveCur
                put("item_type", "posts")
                put("source_type", post.sourceType)
                put("post_type", post.postType)
                put("posts_id", post.id)
            }
        }

        /**
         * Reports a click for replying from the immediate reply slot. click_reply is recorded as
         * the string false, and comment_type is left out when the comment has no marks.
         */
        fun sendReplyImmediate(context: Context, portal: String?, post: PostEntity, commentEntity: Comment2) {
            val baseStats = createBaseStats(context, portal, "/posts/comment/immediate", post)
            baseStats.action = "reply"
            baseStats.put("click_reply", "false")
            baseStats.put("parent_comment_id", commentEntity.parentCommentId)
            getCommentType(commentEntity)?.let {
                if (it.isNotEmpty())
                    baseStats.put("comment_type", it)
            }
            StatsReporter.reportClick(baseStats)
        }

        /**
         * Sends nothing when context or portal is null. The page name carries the status: 200 on
         * success, the MobileClientException code for that kind of failure, and -1 otherwise. The
         * portal field carries OK, the error message, or ERROR when the message is null or empty.
         */
        fun sendCommentResult(context: Context?, portal: String?, replyComment: Comment2?, error: Throwable?) {
            if (context == null || portal == null) return
            StatsEvent.Builder().apply {
                // Only a context that is a StatsTracker is attached as the tracker, and other
                // contexts still send the event.
                if (context is StatsTracker) {
                    setStatsTracker(context)
                }
                setEventName("/posts/comment/send")

                val extra = HashMap<String, Any>()
                extra["posts_id"] = portal
                extra["item_type"] = "posts"
                replyComment?.let {
                    extra["comment_id"] = it.id
                    if (it.parentCommentId != null) {
                        extra["parent_comment_id"] = it.parentCommentId!!
                    }
                    getCommentType(it)?.let {
                        if (it.isNotEmpty())
                            extra["comment_type"] = it
                    }
                }
                setExtras(extra)

                setPageName(if (error == null) "200" else ((error as? MobileClientException)?.error
                    ?: -1).toString())
                setSource("reply")
                setPortal(
                    if (error == null) "OK" else if (error.message.isNullOrEmpty()) "ERROR" else error.message)
                StatsReporter.reportEvent(build())
            }
        }

        /**
         * Reports a show for the pinned comment at index, and the path embeds that index, so index
         * 2 gives /posts/content/pinedcomment-2. Unlike the click senders, an empty comment type
         * is still put.
         */
        fun sendPinnedComment(context: Context?, portal: String?, post: PostEntity,
                              data: Comment2, index: Int) {
            if (context == null) return
            val baseStats = createBaseStats(context, portal, "/posts/content/pinedcomment-${index}", post)
            val commentType = getCommentType(data)
            if (commentType != null)
                baseStats.put("comment_type", commentType)
            baseStats.put("comment_id", data.id)
            baseStats.put("parent_comment_id", data.parentCommentId)
            StatsReporter.reportShow(baseStats)
        }

        /**
         * Joins the creator / pinned / creator-like marks of a comment, or null without a comment.
         */
        fun getCommentType(ti: Comment2?): String? {
            if (ti == null) return null
            var commentType = if (ti.fromCreator == true) "creator" else ""
            // Pinned takes precedence over creator-like, so at most two marks appear. A pinned
            // creator comment gives creator,pined, a creator-liked comment from someone else gives
            // creator_like, and a comment with no marks gives an empty string.
            commentType = if (ti.isPinned) {
                if (commentType.isNullOrEmpty()) {
                    "pined"
                } else {
                    "$commentType,pined"
                }
            } else if (ti.isCreatorLike) {
                if (commentType.isNullOrEmpty()) {
                    "creator_like"
                } else {
                    "$commentType,creator_like"
                }
            } else {
                commentType
            }
            return commentType
        }

        /**
         * Records the same fields as sendReplyImmediate, but the path holds the comment's list
         * index, for example /posts/comment/3.
         */
        fun sendReplyAtPosition(context: Context, portal: String?, post: PostEntity, index: Int, commentEntity: Comment2) {
            val baseStats = createBaseStats(context, portal, "/posts/comment/$index", post)
            baseStats.action = "reply"
            baseStats.put("click_reply", "false")
            baseStats.put("parent_comment_id", commentEntity.parentCommentId)
            getCommentType(commentEntity)?.let {
                if (it.isNotEmpty())
                    baseStats.put("comment_type", it)
            }
            StatsReporter.reportClick(baseStats)
        }

        /**
         * Reports a show for an inserted reply and records where it came from through its source
         * field.
         */
        fun sendImmediateSource(context: Context, portal: String?, post: PostEntity, commentEntity: InsertedReplyItem) {
            val baseStats = createBaseStats(context, portal, "/posts/comment/immediate", post)
            baseStats.put("parent_comment_id", commentEntity.parentCommentId)
            baseStats.put("source", commentEntity.source)
            StatsReporter.reportShow(baseStats)
        }

        fun sendCommentLike(context: Context, portal: String?, post: PostEntity, commentEntity: Comment2, like: Boolean) {
            val baseStats = createBaseStats(context, portal, "/posts/comment/like", post)
            baseStats.put("comment_id", commentEntity.id)
            baseStats.put("parent_comment_id", commentEntity.parentCommentId)
            getCommentType(commentEntity)?.let {
                if (it.isNotEmpty())
                    baseStats.put("comment_type", it)
            }
            // The action is like when the flag is true and dislike otherwise.
            baseStats.action = if (like) "like" else "dislike"
            StatsReporter.reportClick(baseStats)
        }

        fun sendAvatarClick(context: Context, portal: String?, post: PostEntity, data: Comment2) {
            val baseStats = createBaseStats(context, portal, "/posts/comment/avater", post)
            baseStats.action = "avatar"
            baseStats.put("comment_id", data.id)
            baseStats.put("parent_comment_id", data.parentCommentId)
            getCommentType(data)?.let {
                if (it.isNotEmpty())
                    baseStats.put("comment_type", it)
            }
            StatsReporter.reportClick(baseStats)
        }

        /**
         * Reports a click under /posts/nocomment/0 with only the base post fields.
         */
        fun sendNoComment(context: Context, portal: String?, post: PostEntity) {
            val baseStats = createBaseStats(context, portal, "/posts/nocomment/0", post)
            StatsReporter.reportClick(baseStats)
        }

        /**
         * Shares the /posts/comment/$index path with sendReplyAtPosition, and the copy action and
         * copyIndex tell the two apart.
         */
        fun sendCopyComment(context: Context, portal: String?, post: PostEntity, entity: Comment2, index: Int) {
            val baseStats = createBaseStats(context, portal, "/posts/comment/$index", post)
            baseStats.put("comment_id", entity.id)
            baseStats.put("parent_comment_id", entity.parentCommentId)
            getCommentType(entity)?.let {
                if (it.isNotEmpty())
                    baseStats.put("comment_type", it)
            }
            baseStats.action = "copy"
            baseStats.copyIndex = index.toString()
            StatsReporter.reportClick(baseStats)
        }

        /**
         * The event name embeds code, so code 3 gives /posts/comment/3, and the reason goes into
         * the target field.
         */
        fun sendReport(context: Context, code: Int, postEntity: PostEntity, commentEntity: Comment2, error: Throwable?, reason: String) {
            StatsEvent.Builder().also { builder ->
                if (context is StatsTracker) {
                    builder.setStatsTracker(context)
                }
                builder.setEventName("/posts/comment/$code")

                val extra = HashMap<String, Any>()
                extra["posts_id"] = postEntity.id
                extra["item_type"] = "posts"
                extra["comment_id"] = commentEntity.id
                extra["parent_comment_id"] = commentEntity.parentCommentId
                builder.setExtras(extra)

                // errorCode is 200 without an error, the MobileClientException code for that kind
                // of error, and -1 otherwise. The final setPageName stores it in every case.
                val errorCode: Int
                if (error == null) {
                    errorCode = 200
                    builder.setPageName("$errorCode")
                    builder.setPortal("OK")
                } else {
                    errorCode = if (error is MobileClientException) error.error else -1
                    builder.setPortal(if (error.message.isNullOrEmpty()) "ERROR" else error.message)
                }
                builder.setPageName(errorCode.toString())

                builder.setTarget(reason)
                builder.setSource("report")
                StatsReporter.report(builder.build())
            }
        }
    }
}
