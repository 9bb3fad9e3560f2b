/*
 * Binds a feed card that pairs a user post with an embedded video. The header, linked text,
 * comment box and action bar come from the post, while the cover, video title, account name and
 * follow button come from the post's item, and only when that item is published. onBindViewHolder
 * drives the bind and hands the item to bindItem, which registers this holder with FollowManager
 * under the account id. showFollowProgress and updateFollowStatus then act only on events whose id
 * matches the account currently bound. getBasicData hands that embedded item to the base class.
 */
package com.renvelix.main.home.subs.feed

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.core.view.ViewCompat
import com.bumptech.glide.RequestManager
import com.renvelix.main.home.subs.feed.widgets.PostBottomCommentBox
import com.renvelix.main.home.subs.feed.widgets.PostPosterBottomLayout
import com.talnero.core.lang.ObjectStore
import com.talnero.createRoundRectDrawable
import com.talnero.entity.card.SZCard
import com.talnero.entity.item.FollowableItem
import com.talnero.entity.item.SZItem
import com.talnero.follow.FollowManager
import com.talnero.imageloader.ImageLoader
import com.talnero.post.view.PostTextLinkHelper
import com.talnero.setThrottledClickListener
import com.talnero.video.feed.holder.svideo.SVideoCardPosterViewHolder
import com.talnero.video.feed.holder.view.FollowStatusTextView
import funu.DurationFormatter
import funu.FeedLoader
import funu.LoginManager
import funu.PostCardItem
import funu.ShowTimeChecker
import video.watchit.R

class SubsMachinePostViewHolder(
    parent: ViewGroup,
    portal: String,
    requestManager: RequestManager?,
    fs: FeedLoader?
) : SVideoCardPosterViewHolder(parent, portal, requestManager, fs, R.layout.nk),
    FollowManager.FollowChangeListener<FollowableItem?>, SubsPostViewHolder {

    // post视图
    private val avatar: ImageView by lazy(LazyPostImageView(this))
    private val authorName: TextView by lazy(MachinePostTitleProvider(this))
    private val createTime: TextView by lazy(LazyPostActionText(this))
    private val postTitle: TextView by lazy(LazyPostTitleText(this))

    private val videoAuthorName: TextView by lazy(LazyPostSubtitleText(this))
    private val videoTitle: TextView by lazy(LazyPostTimeText(this))

    private val extraLayout: PostPosterBottomLayout by lazy(LazyPostBottomLayout(this))
    private val commentLayout: PostBottomCommentBox by lazy(LazyPostCommentBox(this,portal))
    private val more: ImageView by lazy(LazyPostAvatarView(this))
    private val dot:View by lazy(LazyPostCoverView(this))
    private val barrier: Barrier by lazy(LazyPostBarrier(this))
    private val follow: FollowStatusTextView by lazy(LazyFollowStatusView(this))

    // 点赞的时间
    @JvmField
    var lastClickLikeTime = 0L

    init {
        // The value is a pixel size from R.dimen.lo, not a color; it shapes the white rounded
        // background, which is set once per holder and kept across rebinds.
        val color = itemView.context.resources.getDimensionPixelSize(R.dimen.lo)
        itemView.background = createRoundRectDrawable(Color.WHITE, 0, 0, color)
        more.setThrottledClickListener(SubsMachinePostClickListener(this))
        commentLayout.setOnItemClickListener(ManualPostMachineCommentListener(this))
        extraLayout.setItemClickCallback(MachinePostBottomListener(this))
        commentLayout.setViewParent(parent)
        // The barrier's referenced views are set in code, and it sits at the outer edge of
        // whichever of the three views extends furthest.
        barrier.referencedIds = intArrayOf(R.id.b1a, R.id.al0, R.id.ajr)
    }

    override fun getLikeAnchorView(): View? = extraLayout?.likeView

    override fun onProgressUpdate(duration: Long, position: Long) {
        super.onProgressUpdate(duration, position)
        // Only duration goes to ShowTimeChecker, and the quick comment is shown whenever it
        // reports true; nothing in this holder calls showQuickComment(false).
        if (ShowTimeChecker.isTimeReached(duration)) {
            commentLayout?.showQuickComment(true)
        }
    }

    override fun onUnbindViewHolder() {
        super.onUnbindViewHolder()
        // Both bottom widgets are unbound after the base class, so what they hold for this post is
        // released before the holder is bound again.
        commentLayout.unbind()
        extraLayout.unbind()
    }

    private fun bindItem(item: SZItem) {
        // The cover is shown first because the unpublished branch of onBindViewHolder hides it,
        // and a holder bound again would otherwise keep it hidden.
        mCoverLayout.visibility = View.VISIBLE

        val accountName = item.subscriptionAccount?.name
        // A null or zero-length name hides the @name line, while a name of abc shows as @abc.
        if (TextUtils.isEmpty(accountName)) {
            videoAuthorName.visibility = View.GONE
            follow.visibility = View.GONE
            dot.visibility = View.GONE
        } else {
            follow.visibility = View.VISIBLE
            dot.visibility = View.VISIBLE
            videoAuthorName.visibility = View.VISIBLE
            videoAuthorName.text = "@$accountName"
            videoAuthorName.setOnClickListener(HolderClickListener(this))
        }

        val title = item.title
        if (title.isNullOrBlank()) {
            videoTitle.visibility = View.GONE
        } else {
            videoTitle.visibility = View.VISIBLE
            videoTitle.text = title
            videoTitle.setThrottledClickListener(PostPlayClickListener(this))
        }

        // This block runs after the name block and sets dot and follow again, so it decides their
        // final state: an account with an id but no name still ends with both shown. INVISIBLE
        // keeps their space, unlike GONE above.
        val author = item.subscriptionAccount
        if (author == null) {
            dot.visibility = View.INVISIBLE
            follow.visibility = View.INVISIBLE
        } else if (TextUtils.equals(
                author.id,
                LoginManager.getUserId()
            )
        ) {
            dot.visibility = View.INVISIBLE
            follow.visibility = View.INVISIBLE
        } else {
            dot.visibility = View.VISIBLE
            follow.visibility = View.VISIBLE
            // Registration is keyed by account id, and the callbacks below check the id again
            // because this holder may since be bound to a post with another account.
            FollowManager.getInstance().addProgressListener(author.id, this)
            follow.bindItem(author)
        }

    }

    override fun getBasicData(): SZItem {
        val data = getData()
        // The embedded item is returned only for a PostCardItem whose post has one; any other card
        // falls back to the base class.
        return if (data is PostCardItem) {
            data.post?.item ?: super.getBasicData()
        } else {
            super.getBasicData()
        }
    }

    override fun showFollowProgress(followItem: FollowableItem?) {
        // Each guard returns quietly, so a null event, a card that is not a post, a missing item
        // or account, or another account's id leaves the button unchanged.
        followItem ?: return
        val item = (getData() as? PostCardItem)?.post?.item ?: return
        val author = item.subscriptionAccount ?: return
        if (author.id != followItem.id) return
        follow.showProgress()
    }

    override fun updateFollowStatus(followItem: FollowableItem?, error: Throwable?) {
        followItem ?: return
        val item = (getData() as? PostCardItem)?.post?.item ?: return
        val author = item.subscriptionAccount ?: return
        if (author.id != followItem.id) return
        // The flag is written into the bound account first, so refreshState redraws from the same
        // object that was passed to follow.bindItem.
        author.setIsFollowed(followItem.isFollowed)
        follow.refreshState()
    }

    override fun onBindViewHolder(item: SZCard?) {
        super.onBindViewHolder(item)
        if (item !is PostCardItem) return
        item.post?.let { post ->
            onHolderItemClickListener?.onHolderChildViewEvent(this, 20143)
            // post 更新
            ImageLoader.load(
                requestManager,
                post.author?.avatarUrl,
                avatar,
                R.drawable.q2,
                1.0F,
                itemView.resources.getColor(R.color.gn)
            )
            authorName.text = post.author?.name
            val ts: Long = post.timestamp
            if (ts > 0) {
                createTime.visibility = View.VISIBLE
                createTime.text = DurationFormatter.formatTime(ts)
            } else {
                createTime.visibility = View.GONE
            }
            PostTextLinkHelper.bindText(postTitle, post, MachinePostActionListener(this))
            // video 更新
            val video = post.item
            // A missing item, or any status other than PUBLISHED, puts a fixed string in the title
            // slot with no click. It also hides the cover, account name, follow button and dot,
            // and skips follow registration.
            if (video != null && video.status == SZItem.Status.PUBLISHED) {
                bindItem(video)
            } else {
                videoTitle.visibility = View.VISIBLE
                videoTitle.text = context.getString(R.string.a6k)
                videoTitle.setOnClickListener(null)

                videoAuthorName.visibility = View.GONE
                mCoverLayout.visibility = View.GONE
                videoAuthorName.visibility = View.GONE
                follow.visibility = View.GONE
                dot.visibility = View.GONE

            }
            commentLayout.bindPost(post)
            extraLayout.bindPost(post)
            // 有评论
            val padding = if (post.comments.isNullOrEmpty()) {
                R.dimen.gd
            } else {
                R.dimen.ir
            }
            val dimen = ObjectStore.getContext().resources.getDimensionPixelSize(padding)
            ViewCompat.setPaddingRelative(
                itemView,
                itemView.paddingStart,
                itemView.paddingTop,
                itemView.paddingEnd,
                dimen
            )
        }
    }

    override fun shouldCheckVideoPublish(): Boolean = true

}
