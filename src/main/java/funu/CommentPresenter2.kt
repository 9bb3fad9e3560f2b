/*
 * Runs the comment section of a post detail fragment. It turns list item actions, keyboard events
 * and login returns into view updates, stats events and calls on a PostDetailViewModel shared
 * through the host activity. Typed text reaches sendComment through onSendClick. When the device
 * is offline or the user is logged out, the text and its reply target are parked in pendingText
 * and pendingTarget. Only the login path sets awaitingLogin, and resumePendingComment replays
 * parked text only then. guideShownIds keeps comment guides to one per thread.
 */
package funu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider

import com.torlabex.comment.InputKeyboard
import com.torlabex.comment.interfaces.CommentActionListener
import com.torlabex.comment.ui.CommentInputPanel
import com.torlabex.comment.ui.CommentToolPanel
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.comment.ui.CommentEditDialog
import com.talnero.comment.ui.CommentReportDialog
import com.talnero.comment.viewholder.CommentViewHolder
import com.talnero.component.login.config.LoginConfig
import com.talnero.core.lang.ObjectStore
import com.talnero.core.net.NetUtils
import com.talnero.core.stats.StatsReporter
import com.talnero.core.utils.ui.ToastHelper
import com.talnero.net.rmframework.client.MobileClientException
import com.talnero.post.detail.PostDetailFragment
import com.talnero.post.detail.PostStats
import com.talnero.post.detail.vm.PostDetailViewModel
import com.talnero.user.UserManager

import java.util.HashMap
import java.util.HashSet

import org.json.JSONObject

import video.watchit.R

class CommentPresenter2(bundle: Bundle?, view: PostDetailFragment) :
    BasePresenter<PostDetailFragment, BaseFeature, LoginCallback>(view, null, null),
    CommentActionListener,
    CommentInputPanel.Listener,
    CommentToolPanel.Listener,
    CommentEditDialog.ContentDelegate.ActionListener {

    /**
     * The comment the next send answers. It is passed as-is to the view model, set by reply
     * actions and cleared by onTextUpdated.
     */
    private var replyTarget: Comment2? = null
    private var pendingTarget: Comment2? = null
    /**
     * Holds the latest typed text as well as text parked by a failed send. updateInput inserts it
     * back into the keyboard, and onReplyRequested clears it.
     */
    private var pendingText: String? = null
    /**
     * True only after a send was sent on to login, so text parked while offline is never replayed
     * by resumePendingComment.
     */
    private var awaitingLogin = false
    /**
     * Without a post_id in the bundle, onSendClick returns false, loadComments returns null and
     * loadFirstPage does nothing.
     */
    private val postId: String? = bundle?.getString("post_id")
    private val extras: JSONObject?
    internal val viewModel: PostDetailViewModel
    private val mInputKeyboard: InputKeyboard = InputKeyboard(view.context, view.getCommentRoot(), this)
    private val guideShownIds = HashSet<String>()

    init {
        extras = CommentPresenter.buildExtraParams(bundle)
        // Scoped to the activity, so the fragment must already be attached when the presenter is
        // built.
        viewModel = ViewModelProvider(view.activity!!).get(PostDetailViewModel::class.java)
        // The casts choose the two setListener overloads, so this presenter is registered as both
        // the input panel and the tool panel listener.
        mInputKeyboard.setListener(this as CommentInputPanel.Listener)
        mInputKeyboard.setListener(this as CommentToolPanel.Listener)
    }

    override fun onDelete(c: Comment2?) {
        view.removeComment(c)
        viewModel.deleteComment(c)
    }

    /**
     * Copies the comment's content to the clipboard under the label FunuCommentText and shows a
     * toast. The stats event is sent only when both the context and the post entity exist.
     */
    override fun onReply(entity: Comment2) {
        if (view.context != null && view.postEntity != null) {
            PostStats.sendCopyComment(
                view.context!!, view.portal, view.postEntity!!, entity, view.getDataPosition(entity)
            )
        }

        val clipboardManager = view.context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("FunuCommentText", entity.content)
        clipboardManager.setPrimaryClip(clipData)

        ToastHelper.showRes(R.string.md, 0)
    }

    override fun onReport(entity: Comment2) {
        // The resource array supplies the report choices. The index the user picks reaches
        // ReportOptionListener.
        val options = view.context!!.resources.getStringArray(R.array.d)
        // The message is HTML: the author's name in a grey font tag, or nothing without an author,
        // followed by the comment text.
        val username = if (entity.author == null) "" else entity.author.name

        val builder = CommentReportDialog.builder()
        builder.setTitle(view.context!!.getString(R.string.jt))
        builder.setMessage("<font color = '#757575'>$username</font> ${entity.content}")
        builder.setOkButton(view.context!!.getString(R.string.adv))
        builder.setCancelButton(view.context!!.getString(R.string.ii))
        // setTitles and the OK listener exist only on ReportDialogBuilder, so builder() must
        // return that type.
        val reportBuilder = builder as CommentReportDialog.ReportDialogBuilder
        reportBuilder.setTitles(options)
        reportBuilder.setOnOkListener(ReportOptionListener<Int?>(this, entity))
        reportBuilder.show(view.context)
    }

    /**
     * Returns true only for a logged-in user with a connection. Connectivity is checked before
     * login, so an offline, logged-out user gets the reply error and not the login screen.
     */
    private fun sendComment(text: String): Boolean {
        val connect = NetUtils.getConnectState(ObjectStore.getContext())
        // Either flag of the connection pair counts as online.
        val isConnected = connect.first || connect.second

        if (!isConnected) {
            pendingText = text
            pendingTarget = replyTarget
            view.replyError(false)
            return false
        }

        val user = UserManager.getInstance().isLoggedIn()
        if (user) {
            if (postId != null) {
                viewModel.sendComment(postId, text, replyTarget, getPostAuthorId())
            }
            StatsReporter.onEvent(ObjectStore.getContext(), "click_addcomment", HashMap(), "AppsFlyer")
            return true
        } else {
            // Parks the text and its reply target and sets awaitingLogin, so resumePendingComment
            // can send them after login.
            pendingText = text
            pendingTarget = replyTarget
            awaitingLogin = true
            launchLogin("comment")
        }
        return false
    }

    /**
     * These keyboard callbacks are stubs: no input support, no draft text, and emoji clicks and
     * visibility changes are ignored.
     */
    override fun supportsInput() = false

    override fun getDraftText(): String? = null

    override fun onEmojiClick(code: Int, displayText: String?, cursorPos: Int) = Unit

    override fun onVisibilityChanged(visible: Boolean) = Unit

    /**
     * Checks LoginManager, while sendComment and onLikeClicked ask UserManager.
     */
    override fun onLoginRequired() {
        if (!LoginManager.isLogin()) {
            launchLogin("comment")
        }
    }

    /**
     * Starts a login that can't be cancelled; portal names the source, which is "comment" or
     * "comment_like" in this class.
     */
    fun launchLogin(portal: String) {
        val config = LoginConfig.Builder().apply {
            setCancelable(false)
            setRequestCode(1633)
            setMessage(CommentLoginMessages.sendMsg)
            setPortal(portal)
        }.build()
        LoginManager.login(view.context, config)
    }

    /**
     * Any text change drops the reply target and saves the text so updateInput can restore it.
     */
    override fun onTextUpdated(text: String?) {
        replyTarget = null
        pendingText = text
        view?.updateBottomText(text)
    }

    override fun onSendClick(text: String): Boolean {
        view.onClickSendBtn(text)
        // The view hears about the click first. The result is sendComment's, or false without a
        // post id.
        return if (postId != null) sendComment(text) else false
    }

    /**
     * Attaches the keyboard only if it is hidden, with shouldOpen choosing resetAndAttach over
     * attachToContainer. It then sets the reply prefix, a space and the target author's name, and
     * inserts any non-empty pending text. Every call in this class passes false.
     */
    fun updateInput(shouldOpen: Boolean) {
        if (!mInputKeyboard.isKeyboardShowing()) {
            if (shouldOpen) {
                mInputKeyboard.resetAndAttach()
            } else {
                mInputKeyboard.attachToContainer()
            }
        }

        val target = replyTarget
        if (target != null && target.author != null) {
            val username = view.context!!.resources.getString(R.string.gb) + " " + replyTarget!!.author.name
            mInputKeyboard.setInputText(username)
        }

        val text = pendingText
        if (!TextUtils.isEmpty(text)) {
            mInputKeyboard.insertText(text!!)
        }
    }

    fun getPostAuthorId(): String? {
        // Reads the author from the second element of the post detail pair. The result is null if
        // any link in the chain is missing.
        val authorId = viewModel.postDetail.value?.second?.author?.id
        return authorId
    }

    val avatarView: ImageView?
        get() = mInputKeyboard.avatarView

    /**
     * Returns true only when a keyboard that was showing had to be reset.
     */
    fun closeInputIfShowing(): Boolean {
        if (mInputKeyboard.isKeyboardShowing()) {
            mInputKeyboard.resetKeyboard()
            return true
        }
        return false
    }

    /**
     * Restores the parked reply target before sending, so the comment still answers the one chosen
     * before login.
     */
    fun resumePendingComment() {
        val text = pendingText
        if (text != null && awaitingLogin) {
            replyTarget = pendingTarget
            pendingTarget = null
            sendComment(text)
            awaitingLogin = false
        }
    }

    @Throws(MobileClientException::class)
    fun loadComments(
        type: String?,
        orderCode: String?,
        extraParams: JSONObject?
    ): ReplyInfo? {
        return if (postId != null) {
            viewModel.loadCommentList(postId, type, orderCode, extraParams)
        } else {
            null
        }
    }

    /**
     * Uses the extras built from the constructor bundle, not those passed to loadFirstPage.
     */
    fun loadMoreReplies(moreEntity: ReplyItem) {
        viewModel.loadReplyList(moreEntity, extras)
    }

    // Resets the input and marks the target's thread so no guide is inserted for it
    fun onReplyRequested(target: Comment2?) {
        if (mInputKeyboard.isKeyboardShowing()) {
            mInputKeyboard.resetKeyboard()
        }
        mInputKeyboard.switchMode()

        // Clearing the pending text keeps updateInput from putting old text back into the reset
        // keyboard.
        pendingText = null
        // A top-level comment is keyed by its own id and a reply by its parent's id, the same keys
        // showCommentGuide uses.
        target?.let {
            if (it.isTopLevel()) {
                guideShownIds.add(it.id)
            } else {
                guideShownIds.add(it.parentCommentId)
            }
        }
    }

    // Inserts a comment guide at most once per thread
    fun showCommentGuide(anchor: Comment2, from: String) {
        // For example, a top-level comment with id p and a reply whose parentCommentId is p share
        // key p. After a guide for either, neither gets another.
        val id = if (anchor.isTopLevel()) anchor.id else anchor.parentCommentId
        if (!guideShownIds.contains(id)) {
            view.insertCommentGuide(id, from)
            guideShownIds.add(id)
        }
    }

    fun loadFirstPage(isRefresh: Boolean, extras: JSONObject?) {
        if (postId != null) {
            viewModel.loadFirstData(isRefresh, postId, extras)
        }
    }

    override fun showLimitToast() {
        ToastHelper.showRes(R.string.g7, 0)
    }

    /**
     * Works only for logged-in users; otherwise login starts with portal comment_like.
     * likedByAuthor is true when the current user wrote the post and likes someone else's comment.
     * For example, post author u1 liking u2's comment gives true, and liking their own comment
     * gives false.
     */
    fun onLikeClicked(
        holder: CommentViewHolder,
        parentId: String?,
        liked: Boolean,
        author: Comment2.CommentEntityBuilder?
    ) {
        if (UserManager.getInstance().isLoggedIn()) {
            if (view.context != null && view.postEntity != null) {
                PostStats.sendCommentLike(
                    view.context!!, view.portal, view.postEntity!!, holder.data, liked
                )
            }
            val user = UserManager.getInstance().getCurrentUser()
            val likedByAuthor =
                user != null && user.mUserId != null && user.mUserId == getPostAuthorId() &&
                        author != null && user.mUserId != author.userId
            holder.onLikeClick(likedByAuthor)
            viewModel.likeClick(parentId, liked)
        } else {
            launchLogin("comment_like")
        }
    }

    fun onItemAction(
        holder: BaseRecyclerViewHolder<Comment2?>?,
        index: Int,
        item: Any?,
        actionCode: Int
    ) {
        // Codes 2 and 12 set a reply target (only 2 sends stats), 3 likes, 4 opens the edit
        // dialog, 5 folds replies, 1 loads more replies and 8 opens the author. Other codes are
        // ignored.
        when (actionCode) {
            2 -> {
                // An InsertedReplyItem replies to its base comment and sends the immediate-reply
                // stats event, not the positional one.
                if (item is InsertedReplyItem) {
                    replyTarget = item.base
                    updateInput(false)
                    if (view.context != null && view.postEntity != null) {
                        PostStats.sendReplyImmediate(
                            view.context!!, view.portal, view.postEntity!!, item as Comment2
                        )
                    }
                } else if (item is Comment2) {
                    replyTarget = item
                    updateInput(false)
                    if (view.context != null && view.postEntity != null) {
                        PostStats.sendReplyAtPosition(
                            view.context!!, view.portal, view.postEntity!!, index, item
                        )
                    }
                }
            }

            3 -> {
                if (item is Comment2 && holder is CommentViewHolder) {
                    onLikeClicked(holder, item.id, !item.liked, item.author)
                    // item.liked is read after onLikeClicked. The guide is skipped only when it is
                    // false and the user is logged in; in every other case showCommentGuide runs.
                    if (!item.liked) {
                        if (UserManager.getInstance().isLoggedIn()) return
                        showCommentGuide(item, "like")
                    } else {
                        showCommentGuide(item, "like")
                    }
                }
            }

            4 -> {
                if (item is Comment2) {
                    // Opens the edit dialog with this presenter handling its actions, under the
                    // tag comment_report.
                    val dialog = CommentEditDialog.builder(item as Comment2?)
                    dialog.getController()
                        .setActionListener(this as CommentEditDialog.ContentDelegate.ActionListener?)
                    dialog.show(view?.context, "comment_report")
                }
            }

            5 -> {
                if (item is ReplyItem) {
                    val info = item.parentComment
                    val list = info.replyInfo
                    // Marks the thread as having more and records the last loaded reply's id
                    // (replies a, b, c give c; no replies give null) before the view folds it.
                    list.hasMore = true
                    val replies = list.comments
                    item.lastReplyId = if (replies != null && replies.size > 0) replies[replies.size - 1].id else null
                    view?.foldReplyList(item.parentComment)
                }
            }

            1 -> {
                if (item is ReplyItem) {
                    loadMoreReplies(item)
                }
            }

            8 -> {
                if (item is Comment2) {
                    // The user click needs an author, but the avatar stats event is sent either
                    // way.
                    item.author?.let { view?.onUserClick(it.userId) }
                    if (view.context != null && view.postEntity != null) {
                        PostStats.sendAvatarClick(
                            view.context!!, view.portal, view.postEntity!!, item
                        )
                    }
                }
            }

            12 -> {
                if (item is Comment2) {
                    // Sets the reply target like action 2 for a plain comment, but sends no stats
                    // event.
                    replyTarget = item
                    updateInput(false)
                }
            }
        }
    }

}
