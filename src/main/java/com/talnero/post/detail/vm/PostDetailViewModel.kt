/*
 * Holds the state of a post detail screen and fills it from background work. Each public action
 * launches a coroutine on the IO dispatcher inside viewModelScope. Results are posted with
 * postValue into LiveData fields that the screen observes. loadFirstData either loads the post and
 * then its first comment page, or runs both loads side by side. Replies, reports, sends and
 * per-comment actions go through CommentFacade. Failures are posted as a FAIL or null result, or
 * are dropped.
 */
package com.talnero.post.detail.vm

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlabex.comment.CommentFacade
import com.talnero.net.rmframework.client.MobileClientException
import com.talnero.post.bean.PostEntity
import com.talnero.post.detail.PostStats
import com.talnero.rmi.PostRmi
import com.talnero.user.UserManager
import funu.Comment2
import funu.ReplyInfo
import funu.ReplyItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class PostDetailViewModel : ViewModel() {
    /**
     * The phase paired with each result: LOADING is posted before a request starts, and SUCCESS or
     * FAIL after it ends.
     */
    enum class STATE {
        LOADING, FAIL, SUCCESS
    }

    /**
     * Holds the phase and the post. The post is null while LOADING and on FAIL.
     */
    val postDetail: MutableLiveData<Pair<STATE, PostEntity?>> by lazy {
        MutableLiveData<Pair<STATE, PostEntity?>>()
    }

    /**
     * Holds the phase, the first comment page and the error. The error is set only when the
     * comment load throws.
     */
    val commentListEntity: MutableLiveData<Triple<STATE, ReplyInfo?, Throwable?>> by lazy {
        MutableLiveData<Triple<STATE, ReplyInfo?, Throwable?>>()
    }

    /**
     * Pairs the ReplyItem that asked for more with the page that came back, so the observer knows
     * which item to update. The second value is null when the request threw or returned nothing.
     */
    val replayListEntity: MutableLiveData<Pair<ReplyItem?, ReplyInfo?>> by lazy {
        MutableLiveData<Pair<ReplyItem?, ReplyInfo?>>()
    }

    /**
     * Holds the commend argument given to sendComment, the comment returned by the facade, and the
     * error. On failure the second value is null and the third is set.
     */
    val sendCommentEntity: MutableLiveData<Triple<Comment2?, Comment2?, Throwable?>> by lazy {
        MutableLiveData<Triple<Comment2?, Comment2?, Throwable?>>()
    }

    val playerStateLD: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Calls CommentFacade.refreshComments with the comment's id, but only for a non-null comment.
     * Exceptions are dropped and nothing is posted.
     */
    fun deleteComment(commentEntity: Comment2?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                commentEntity?.let {
                    CommentFacade.refreshComments(it.id)
                }
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * Runs only when UserManager has a current user. needRemove true calls removeComment and false
     * calls deleteComment, both with the comment id and that user's mUserId. Errors are swallowed.
     */
    fun likeClick(commentId: String?, needRemove: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val localUser = UserManager.getInstance().currentUser
            localUser?.let {
                try {
                    if (needRemove) {
                        CommentFacade.removeComment(commentId, localUser.mUserId)
                    } else {
                        CommentFacade.deleteComment(commentId, localUser.mUserId)
                    }
                } catch (ignore: Exception) {
                }
            }
        }
    }

    /**
     * A blocking call that asks for pages of 10. It throws to the caller, so it must run off the
     * main thread, as loadFirstData does. loadFirstData passes null for both tokens.
     */
    @Throws(MobileClientException::class)
    fun loadCommentList(
        postId: String,
        lastToken: String?,
        lastId: String?,
        detailClick: JSONObject?
    ): ReplyInfo? {
        return CommentFacade.loadComments(postId, lastToken, lastId, 10, detailClick)
    }

    fun loadFirstData(needLoadComment: Boolean, postId: String, detailClick: JSONObject?) {
        // On this path the comments wait for the post. They load only after a non-null post
        // arrives, so a missing or failed post leaves commentListEntity unchanged.
        if (!needLoadComment) {
            // Skips the call while a post load is already showing LOADING.
            if (postDetail.value?.first == STATE.LOADING) return
            postDetail.postValue(Pair(STATE.LOADING, null))
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val postDetailRsp = PostRmi.getPostInfo(postId)
                    if (postDetailRsp.postDetail != null) {
                        postDetail.postValue(Pair(STATE.SUCCESS, postDetailRsp.postDetail))
                        // Comments switch to LOADING only after the post has been posted as
                        // SUCCESS.
                        commentListEntity.postValue(Triple(STATE.LOADING, null, null))
                        try {
                            val firstComments =
                                loadCommentList(postId, null, null, detailClick)
                            commentListEntity.postValue(Triple(STATE.SUCCESS, firstComments, null))
                        } catch (e: Exception) {
                            commentListEntity.postValue(Triple(STATE.FAIL, null, e))
                        }
                    } else {
                        postDetail.postValue(Pair(STATE.FAIL, null))
                    }
                } catch (e: Exception) {
                    postDetail.postValue(Pair(STATE.FAIL, null))
                }
            }
        } else {
            // The post refresh runs in its own coroutine. Failures, or a null post, are silent
            // here and keep the previous postDetail value.
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val postDetailRsp = PostRmi.getPostInfo(postId)
                    if (postDetailRsp.postDetail != null) {
                        postDetail.postValue(Pair(STATE.SUCCESS, postDetailRsp.postDetail))
                    }
                } catch (e: Exception) {
                }
            }

            // This guard comes after the post launch, so a repeat call still refreshes the post
            // but starts no second comment load.
            if (commentListEntity.value?.first == STATE.LOADING) return
            commentListEntity.postValue(Triple(STATE.LOADING, null, null))
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val firstComments =
                        loadCommentList(postId, null, null, detailClick)
                    commentListEntity.postValue(Triple(STATE.SUCCESS, firstComments, null))
                } catch (e: Exception) {
                    try {
                        // If posting the comment failure throws, the post is marked FAIL instead.
                        commentListEntity.postValue(Triple(STATE.FAIL, null, e))
                    } catch (ignore: Exception) {
                        postDetail.postValue(Pair(STATE.FAIL, null))
                    }
                }
            }
        }
    }

    fun loadReplyList(moreEntity: ReplyItem, detailClick: JSONObject?) {
        viewModelScope.launch(Dispatchers.IO) {
            // With no reply loaded yet, an empty token asks for the first replies.
            val lastToken = moreEntity.lastReplyId ?: ""
            try {
                // Passes the parent's itemId, the parent's id and the token, with a page size of
                // 5.
                val replyPair = CommentFacade.loadComments(
                    moreEntity.parentComment.itemId,
                    moreEntity.parentComment.id,
                    lastToken,
                    5, detailClick
                )
                replyPair?.let {
                    it.comments?.forEach { comment ->
                        // replies without a parent id belong to the expanded comment
                        if (TextUtils.isEmpty(comment.parentId)) {
                            comment.parentId = moreEntity.parentComment.id
                        }
                    }
                }
                // Posted even when replyPair is null, so the caller always gets an answer for
                // moreEntity.
                replayListEntity.postValue(Pair(moreEntity, replyPair))
            } catch (e: Exception) {
                replayListEntity.postValue(Pair(moreEntity, null))
            }
        }
    }

    fun report(
        context: Context,
        commentId: String?,
        reason: String,
        postEntity: PostEntity?,
        count: Int,
        commentEntity: Comment2
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Statistics are sent after hideComment succeeds, and also in the catch with the
                // exception. Both happen only when postEntity is non-null.
                CommentFacade.hideComment(commentId, reason)
                postEntity?.let {
                    PostStats.sendReport(
                        context,
                        count,
                        it,
                        commentEntity,
                        null,
                        reason
                    )
                }
            } catch (e: Exception) {
                postEntity?.let {
                    PostStats.sendReport(
                        context,
                        count,
                        it,
                        commentEntity,
                        e,
                        reason
                    )
                }
            }
        }
    }

    fun sendComment(
        postId: String,
        content: String?,
        commend: Comment2?,
        token: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The original commend is echoed back so the observer can match the result to the
                // comment it answered.
                val sentComment = CommentFacade.sendComment(postId, content, commend, token)
                sendCommentEntity.postValue(Triple(commend, sentComment, null))
            } catch (e: Exception) {
                sendCommentEntity.postValue(Triple(commend, null, e))
            }
        }
    }
}
