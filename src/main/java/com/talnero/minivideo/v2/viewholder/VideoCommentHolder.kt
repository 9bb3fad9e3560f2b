/*
 * Binds a video's comment section from a CommentUiState: a heading with the comment count, up to
 * two preview comments, a more button and a quick-comment input. onBindViewHolder picks a layout
 * from the state (loading spinner, empty heading on failure, or previews via bindCommentData). The
 * listener classes turn taps into values posted on the activity's EventViewModel, which is null
 * outside DetailFeedListActivity, so those posts then do nothing. The holder also serves as
 * QuickCommentView.CommentCallback, so input events come back through onEmojiClick,
 * openCommentPage and sendComment. Like taps go through handleCommentLike, which updates the view
 * at once and keeps one pending like request in likeDisposable, shared by both previews.
 */
package com.talnero.minivideo.v2.viewholder

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.component.login.config.LoginConfig
import com.talnero.core.lang.AppContext
import com.talnero.core.net.NetUtils
import com.talnero.entity.item.SZItem
import com.talnero.minivideo.ui.DetailFeedListActivity
import com.talnero.minivideo.v2.data.CommentUiState
import com.talnero.minivideo.v2.data.State
import com.talnero.minivideo.v2.vm.EventViewModel
import com.talnero.minivideo.v2.widget.VideoCommentView
import com.talnero.minivideo.widget.QuickCommentView
import com.talnero.stats.ItemStats
import com.talnero.user.UserManager
import com.talnero.widget.materialprogressbar.MaterialProgressBar
import funu.Comment2
import funu.CommentLoginMessages
import funu.DisposableContainer
import funu.DensityUtils2
import funu.ThreadPools
import io.reactivex.disposables.Disposable
import funu.LoginManager
import io.reactivex.android.schedulers.AndroidSchedulers
import funu.PveStatsBuilder
import funu.StatsReporter
import video.watchit.R
import java.util.concurrent.Callable
import io.reactivex.schedulers.Schedulers

class VideoCommentHolder(parent: ViewGroup) : BaseRecyclerViewHolder<CommentUiState>(LayoutInflater.from(parent.context).inflate(R.layout.nw, parent, false)), QuickCommentView.CommentCallback {
    /**
     * Resolved on first access, after construction, because the provider reads the holder's
     * context; every mEventVM?. call below is skipped when it yields null.
     */
    private val mEventVM: EventViewModel? by lazy(CommentEventViewModelProvider(this))
    /**
     * Created on first use; holds the like subscriptions added in handleCommentLike.
     */
    private val mDisposable: DisposableContainer by lazy(DisposableContainerFactory)
    /**
     * Last like subscription this holder started; it is replaced on each like, so a tap on either
     * preview cancels the one before it.
     */
    private var likeDisposable: Disposable? = null

    /**
     * Item of the last non-null bound state, read by the click listeners and stats after binding;
     * null until onBindViewHolder gets non-null data.
     */
    private var mSZItem: SZItem? = null

    private val mCommentLabel = itemView.findViewById<TextView>(R.id.a4v)
    private val mMoreBtn = itemView.findViewById<View>(R.id.axb)

    internal val mCommentItem1 = itemView.findViewById<VideoCommentView>(R.id.ah4)
    internal val mCommentItem2 = itemView.findViewById<VideoCommentView>(R.id.ah5)
    private val mQuickComment = itemView.findViewById<QuickCommentView>(R.id.al6)
    private val mLoadingIcon = itemView.findViewById<MaterialProgressBar>(R.id.a9c)
    private val mDivider = itemView.findViewById<View>(R.id.yc)
    private val mArrow = itemView.findViewById<ImageView>(R.id.axa)

    /**
     * True from a non-null bind until the next unbind; a bind with null data leaves it unchanged.
     */
    var isActive = false
        private set

    private class CommentEventViewModelProvider(private val holder: VideoCommentHolder) : () -> EventViewModel? {
        override fun invoke(): EventViewModel? {
            return if (holder.context is DetailFeedListActivity) {
                ViewModelProvider(holder.context as ViewModelStoreOwner).get(EventViewModel::class.java)
            } else {
                null
            }
        }
    }

    private object DisposableContainerFactory : () -> DisposableContainer {
        override fun invoke(): DisposableContainer {
            return DisposableContainer()
        }
    }

    /**
     * Callable that handleCommentLike runs off the main thread; it emits the isLike flag it was
     * built with.
     */
    private class LikeRequest(
        private val isLike: Boolean,
        private val comment: Comment2
    ) : Callable<Boolean> {
        override fun call(): Boolean {
            return isLike
        }
    }

    /**
     * Set when the count is zero or less; posts requestPlay true and clickShowCommentLD 10, then
     * records the item in ItemStats.
     */
    private inner class MoreCommentsEmptyListener(val holder: VideoCommentHolder) : View.OnClickListener {
        override fun onClick(view: View) {
            mEventVM?.requestPlay?.value = true
            mEventVM?.clickShowCommentLD?.value = 10
            ItemStats.record(mSZItem, System.currentTimeMillis())
        }

    }

    /**
     * Set when the count is positive; posts the same values as MoreCommentsEmptyListener and
     * records the item.
     */
    private inner class MoreCommentsListener(val holder: VideoCommentHolder) : View.OnClickListener {
        override fun onClick(view: View) {
            mEventVM?.requestPlay?.value = true
            mEventVM?.clickShowCommentLD?.value = 10
            ItemStats.record(mSZItem, System.currentTimeMillis())
        }

    }

    /**
     * Bound when exactly one preview exists; like and dislike both go to handleCommentLike against
     * mCommentItem1, with the flag set to match.
     */
    private inner class SingleCommentLikeListener constructor(
        private val holder: VideoCommentHolder,
        private val comment: Comment2,
        private val uiState: CommentUiState
    ) : VideoCommentView.OnClickLikeListener {
        override fun onLike() {
            handleCommentLike(uiState.item, holder.mCommentItem1, comment, true)
        }

        override fun onDisLike() {
            handleCommentLike(uiState.item, holder.mCommentItem1, comment, false)
        }

    }

    /**
     * A tap on the single preview posts requestPlay true and clickShowCommentLD 2, then records
     * the item.
     */
    private inner class SingleCommentClickListener constructor(
        private val holder: VideoCommentHolder,
        private val comment: Comment2
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            mEventVM?.requestPlay?.value = true
            mEventVM?.clickShowCommentLD?.value = 2
            ItemStats.record(mSZItem, System.currentTimeMillis())
        }

    }

    /**
     * Routes like and dislike on the second of two previews to handleCommentLike against
     * mCommentItem2.
     */
    private inner class CommentItem2LikeListener constructor(
        private val holder: VideoCommentHolder,
        private val comment: Comment2,
        private val uiState: CommentUiState
    ) : VideoCommentView.OnClickLikeListener {
        override fun onLike() {
            handleCommentLike(uiState.item, holder.mCommentItem2, comment, true)
        }

        override fun onDisLike() {
            handleCommentLike(uiState.item, holder.mCommentItem2, comment, false)
        }

    }

    /**
     * A tap on the second preview posts requestPlay true and clickShowCommentLD 2 and records the
     * item.
     */
    private inner class CommentItem2ClickListener constructor(
        private val holder: VideoCommentHolder,
        private val comment: Comment2,
        private val uiState: CommentUiState
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            mEventVM?.requestPlay?.value = true
            mEventVM?.clickShowCommentLD?.value = 2
            ItemStats.record(mSZItem, System.currentTimeMillis())
        }

    }

    /**
     * Routes like and dislike on the first of two previews to handleCommentLike against
     * mCommentItem1.
     */
    private inner class CommentItem1LikeListener constructor(
        private val holder: VideoCommentHolder,
        private val comment: Comment2,
        private val uiState: CommentUiState
    ) : VideoCommentView.OnClickLikeListener {
        override fun onLike() {
            handleCommentLike(uiState.item, holder.mCommentItem1, comment, true)
        }

        override fun onDisLike() {
            handleCommentLike(uiState.item, holder.mCommentItem1, comment, false)
        }

    }

    /**
     * A tap on the first of two previews posts the same two values as the other preview listeners
     * but records nothing in ItemStats.
     */
    private inner class CommentItem1ClickListener constructor(
        private val holder: VideoCommentHolder,
        private val comment: Comment2,
        private val uiState: CommentUiState
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            mEventVM?.requestPlay?.value = true
            mEventVM?.clickShowCommentLD?.value = 2
        }

    }

    init {
        // The barrier tracks both previews, so views constrained to it clear whichever one extends
        // further, even when one is hidden.
        itemView.findViewById<Barrier>(R.id.fd).referencedIds = intArrayOf(R.id.ah4, R.id.ah5)
        // Registers this holder so QuickCommentView's callbacks reach onEmojiClick,
        // openCommentPage and sendComment.
        mQuickComment.commentCallback = this
        mCommentItem1.setContentMaxLines(2)
        mCommentItem2.setContentMaxLines(2)
    }

    /**
     * Posts the avatar value unchanged, null included, to clickAvatarLD.
     */
    internal fun handleAvatarClick(avatar: String?) {
        mEventVM?.clickAvatarLD?.value = avatar
    }

    /**
     * Builds the click stats payload: the path, content_id and item_type (both null when item is
     * null), and comment_id only when a comment is given.
     */
    private fun getStatsBean(item: SZItem?, comment: Comment2?, path: String?): ClickStatsBean {
        return ClickStatsBean(context).apply {
            this.path = path
            put("content_id", item?.id)
            put("item_type", item?.itemType)
            if (comment != null) {
                put("comment_id", comment.id)
            }
        }
    }

    /**
     * Exactly one tag fills mCommentItem1 and binds null to mCommentItem2, and exactly two fill
     * both. Anything else (null, empty, or three or more) hides both and switches to the empty
     * heading; for example, three tags give count 3 and land in the last branch.
     */
    private fun bindCommentData(data: CommentUiState) {
        // Any non-empty tag list first restores the 15dp gap above the quick-comment view, which
        // setEmptyTitle sets to zero.
        var count = if (data.tags?.isNullOrEmpty() == false) {
            val layoutParams = mQuickComment.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = DensityUtils2.dpToPx(15.0)
                mQuickComment.layoutParams = layoutParams
            }
            data.tags?.size
        } else null

        if (count == 1) {
            data.tags!![0].apply {
                mCommentItem1.bindData(requestManager, this)
                mCommentItem2.bindData(requestManager, null)
                // Listeners are set on every bind, replacing those left from a previous item when
                // the holder is recycled.
                mCommentItem1.setOnClickListener(SingleCommentClickListener(this@VideoCommentHolder, this))
                mCommentItem1.setOnClickLikeListener(SingleCommentLikeListener(this@VideoCommentHolder, this, data))
            }

        } else if (count == 2) {
            val first = data.tags!![0]
            val second = data.tags!![1]
            mCommentItem1.bindData(requestManager, first)
            mCommentItem2.bindData(requestManager, second)
            mCommentItem1.setOnClickListener(CommentItem1ClickListener(this, first, data))
            mCommentItem1.setOnClickLikeListener(CommentItem1LikeListener(this, first, data))
            mCommentItem2.setOnClickListener(CommentItem2ClickListener(this, second, data))
            mCommentItem2.setOnClickLikeListener(CommentItem2LikeListener(this, second, data))
        } else {
            mCommentItem1.visibility = View.GONE
            mCommentItem2.visibility = View.GONE
            // Requests a new layout pass now that both previews are GONE.
            itemView.requestLayout()
            setEmptyTitle()
        }
    }

    /**
     * The arrow shows only for a positive count, but the more button gets a listener either way,
     * so it stays clickable when there are no comments.
     */
    private fun configMoreBtn(count: Int) {
        if (count <= 0) {
            mArrow.visibility = View.GONE
            mMoreBtn.setOnClickListener(MoreCommentsEmptyListener(this))
        } else {
            mArrow.visibility = View.VISIBLE
            mMoreBtn.setOnClickListener(MoreCommentsListener(this))
        }
    }

    /**
     * Applies a fixed background, hint colour and hint size, and shows the signed-in avatar URL,
     * or an empty one when LoginManager reports no login.
     */
    private fun configQuickCommentView() {
        mQuickComment.setViewBg(R.drawable.hu)
        mQuickComment.setHintTextColor(Color.parseColor("#949494"))
        mQuickComment.setHintTextSize(13f)
        if (LoginManager.isLogin()) {
            mQuickComment.setAvatar(LoginManager.getAvatarUrl(), requestManager)
        } else {
            mQuickComment.setAvatar("", requestManager)
        }
    }

    private fun statsClickComment(item: SZItem?, comment: Comment2?,
                                    path: String?) {
        StatsReporter.reportClick(getStatsBean(item, comment, path))
    }

    /**
     * Signed-in users see the like state flip on the view at once, before the background request
     * runs; signed-out users go to login with request code 1633 and source comment_like. The click
     * is reported in both cases.
     */
    internal fun handleCommentLike(item: SZItem?, view: VideoCommentView,
                                    comment: Comment2, isLike: Boolean) {
        val userManager = UserManager.getInstance()
        if (userManager.isLoggedIn()) {
            view.toggleLike(comment)
            // Drop the previous like request before starting a new one
            if (likeDisposable != null) {
                // Taken out of mDisposable before it is disposed, so the container does not keep a
                // finished subscription and at most one like request from this holder is pending.
                mDisposable.remove(likeDisposable!!)
                likeDisposable?.dispose()
            }
            // The callable runs on ThreadPools.EXECUTOR and is observed on the main thread; both
            // handlers are empty, so neither the emitted flag nor an error leads to further
            // action.
            likeDisposable = io.reactivex.Observable.fromCallable(LikeRequest(isLike, comment)).subscribeOn(Schedulers.from(
                ThreadPools.EXECUTOR)).observeOn(AndroidSchedulers.mainThread()).subscribe({ }, { })
            // Tracked so the container can dispose it along with the other subscriptions it holds.
            mDisposable.add(likeDisposable!!)
        } else {
            val build = LoginConfig.Builder().apply {
                this.setFlag(false)
                this.setRequestCode(1633)
                this.setMessage(CommentLoginMessages.readLikeMsg())
                this.setSource("comment_like")
            }.build()
            LoginManager.login(context, build)
        }
        statsClickComment(item, comment,
            "/VideoImmersive/comment/exposed_like")

    }

    /**
     * Gives the heading its empty look: a plain label, a 23x21dp drawable on the right, a divider
     * that is hidden but keeps its space, and no gap above the quick-comment view.
     * onBindViewHolder undoes the drawable, typeface and divider when the count is positive.
     */
    private fun setEmptyTitle() {
        mDivider.visibility = View.INVISIBLE
        mCommentLabel.setText(R.string.fy)
        mCommentLabel.typeface = null
        // setCompoundDrawables uses the drawable's own bounds, so they must be set here for it to
        // show at 23x21dp.
        val drawable = ResourcesCompat.getDrawable(context.resources, R.drawable.x2, null)?.apply {
            this.setBounds(0, 0, DensityUtils2.dpToPx(23.0), DensityUtils2.dpToPx(21.0))
        }
        mCommentLabel.setCompoundDrawables(null, null, drawable, null)
        val layoutParams = mQuickComment.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = 0
            mQuickComment.layoutParams = layoutParams
        }
    }

    /**
     * Reads the item id from the base class's bound data, or returns an empty string when no item
     * is bound.
     */
    fun getSZItemId(): String {
        return data?.item?.id ?: ""
    }

    /**
     * Reports the emoji send: item fields are added only when an item is bound and emoji_code only
     * when it is non-empty, while has_emoji and text_size are fixed values. The item is then
     * recorded.
     */
    override fun onEmojiClick(comment: String, emojiCode: String?) {
        StatsReporter.reportClick(ClickStatsBean(context).apply {
            this.path = PveStatsBuilder.create("/VideoImmersive").also { it.append("/comment/send_emoji") }.build()
            mSZItem?.apply {
                put("content_id", this.id)
                put("item_type", this.itemType)
            }
            if (!emojiCode.isNullOrEmpty()) {
                put("emoji_code", emojiCode)
            }
            put("has_emoji", "true")
            put("text_size", "3")
        })
        ItemStats.record(mSZItem, System.currentTimeMillis())
    }

    /**
     * Marks the holder inactive after the base class unbinds.
     */
    override fun onUnbindViewHolder() {
        super.onUnbindViewHolder()
        isActive = false
    }

    /**
     * Acts only for signed-out users, posting 11 to clickShowCommentLD and reporting the input
     * exposure click; for signed-in users this method does nothing.
     */
    override fun openCommentPage(isLogin: Boolean, comment: Comment2?) {
        if (!isLogin) {
            mEventVM?.clickShowCommentLD?.value = 11
            StatsReporter.reportClick(getStatsBean(mSZItem, null,
                "/VideoImmersive/comment/exposed_input"))
        }
    }

    /**
     * Connectivity is checked first; when offline, the quick-comment view is told through
     * onDisconnected and nothing is posted to sendQuickCommentLD.
     */
    override fun sendComment(comment: String) {
        if (NetUtils.isConnected(AppContext.getContext())) {
            mEventVM?.sendQuickCommentLD?.value = comment
        } else {
            mQuickComment.onDisconnected()
        }
    }

    override fun onBindViewHolder(data: CommentUiState?) {
        super.onBindViewHolder(data)
        if (data == null) {
            return
        }
        mSZItem = data.item
        // The count comes from the item's commentCount and falls back to the tag list size when
        // that is zero, negative or absent; for example, commentCount 0 with two tags gives 2 and
        // the label "2 " followed by the label string.
        var count = mSZItem?.commentCount ?: 0L
        if (count <= 0) {
            count = (data.tags?.size ?: 0).toLong()
        }
        if (count <= 0) {
            mCommentLabel.text = context.getString(R.string.na)
        } else {
            // A positive count undoes setEmptyTitle's look: the compound drawable is cleared, the
            // label goes bold and the divider becomes visible.
            mCommentLabel.text = "$count ${context.getString(R.string.na)}"
            mCommentLabel.setCompoundDrawables(null, null, null, null)
            mCommentLabel.typeface = Typeface.DEFAULT_BOLD
            mDivider.visibility = View.VISIBLE
        }
        // Set before the state branch, so the holder counts as active even while loading or after
        // a failure.
        isActive = true
        configMoreBtn(count.toInt())
        configQuickCommentView()
        // FAILED hides the spinner and previews and shows the empty heading, LOADING shows only
        // the spinner, and any other state hides the spinner and binds the previews.
        when (data.state) {
            State.FAILED -> {
                mLoadingIcon.visibility = View.GONE
                mCommentItem1.visibility = View.GONE
                mCommentItem2.visibility = View.GONE
                this.setEmptyTitle()
            }
            State.LOADING -> {
                mLoadingIcon.visibility = View.VISIBLE
                mCommentItem1.visibility = View.GONE
                mCommentItem2.visibility = View.GONE
            }
            else -> {
                mLoadingIcon.visibility = View.GONE
                bindCommentData(data)
            }
        }
    }
}
