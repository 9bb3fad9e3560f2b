/*
 * Binds a post that wraps a video into a feed row built on SVideoCardPosterViewHolder.
 * onBindViewHolder fills the header (avatar, name, time), the post text and the like/comment bar.
 * For a published video it delegates to bindItem to show the cover, the author and the title;
 * otherwise it shows a placeholder title and hides both. The holder also listens to
 * CommentCountManager under the post id. It removes the previous listener on each rebind and in
 * onUnbindViewHolder, so a recycled row only gets counts for the post it now shows.
 */
package com.talnero.post.vh

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.talnero.entity.card.SZCard
import com.talnero.entity.item.SZItem
import com.talnero.imageloader.ImageLoader
import com.talnero.minivideo.helper.CommentCountManager
import com.talnero.post.bean.PostEntity
import com.talnero.post.view.BottomOperateView
import com.talnero.post.view.PostTextLinkHelper
import com.talnero.video.feed.holder.svideo.SVideoCardPosterViewHolder
import funu.Comment2
import funu.DurationFormatter
import funu.FeedLoader
import video.watchit.R

class PostVideoItemViewHolder(val parent: ViewGroup, portal: String,
                              requestManager: RequestManager?, feedLoader: FeedLoader?) :
    SVideoCardPosterViewHolder(parent, portal,
        requestManager, feedLoader, R.layout.my), CommentCountManager.CommentCountListener {

    private val mAvatarIv = itemView.findViewById<ImageView>(R.id.b18)
    private val mUserNameTv = itemView.findViewById<TextView>(R.id.b1a)
    private val mCreateTimeTv = itemView.findViewById<TextView>(R.id.al0)
    private val mPostContentTv = itemView.findViewById<TextView>(R.id.ajr)
    private val mVideoAuthorNameTv = itemView.findViewById<TextView>(R.id.b1n)
    private val mVideoTitleTv = itemView.findViewById<TextView>(R.id.b26)
    private val mBottomOperateView =
        itemView.findViewById<BottomOperateView>(R.id.ak7)
    /**
     * The post id this holder is currently registered under in CommentCountManager, or null when
     * it is not registered.
     */
    private var mCommentListenId: String? = null

    override fun shouldCheckVideoPublish(): Boolean {
        return true
    }

    /**
     * Only called for published items. It has to set every visibility, because a recycled row may
     * still carry the hidden cover and author from an unpublished bind.
     */
    private fun bindItem(item: SZCard) {
        if (item !is PostEntity) return
        val szItem = item.item ?: return

        mCoverLayout.visibility = View.VISIBLE
        val author = szItem.subscriptionAccount?.name
        // A null or blank name hides the label rather than showing a bare "@". For example, the
        // name "Ana" is shown as "@Ana".
        if (author.isNullOrBlank()) {
            mVideoAuthorNameTv.visibility = View.GONE
        } else {
            mVideoAuthorNameTv.visibility = View.VISIBLE
            mVideoAuthorNameTv.text = "@$author"
            mVideoAuthorNameTv.setOnClickListener(PostVideoItemClickListener(this, szItem))
        }

        val title = szItem.title
        if (title.isNullOrBlank()) {
            mVideoTitleTv.visibility = View.GONE
        } else {
            mVideoTitleTv.visibility = View.VISIBLE
            mVideoTitleTv.text = title
            mVideoTitleTv.setOnClickListener(PostVideoPlayClickListener(this))
        }
    }

    override fun onBindViewHolder(item: SZCard?) {
        super.onBindViewHolder(item)
        // Cards that are not PostEntity keep only what the base class bound.
        if (item !is PostEntity) return
        // May be null. In that case the status check below fails, and the row shows the
        // unpublished placeholder.
        val szItem = item.item
        val requestManager = getRequestManager()

        ImageLoader.load(requestManager, item.author?.avatarUrl, mAvatarIv, R.drawable.q2, 1f,
            itemView.resources.getColor(R.color.gn))
        mUserNameTv.text = item.author?.name

        mUserNameTv.setOnClickListener(PostVideoAltClickListener(this, szItem))

        val time = item.timestamp
        // A timestamp of 0 or less hides the time label entirely.
        if (time > 0) {
            mCreateTimeTv.visibility = View.VISIBLE
            mCreateTimeTv.text = DurationFormatter.format(time)
        } else {
            mCreateTimeTv.visibility = View.GONE
        }

        mCreateTimeTv.setOnClickListener(PostVideoCommentClickListener(this, szItem))

        // A null item or any status other than PUBLISHED shows the placeholder text. The title's
        // click listener is cleared so that a listener from a previous bind does not stay active.
        if (szItem?.status != SZItem.Status.PUBLISHED) {
            mVideoTitleTv.visibility = View.VISIBLE
            mVideoTitleTv.setText(R.string.a6k)
            mVideoTitleTv.setOnClickListener(null)
            mVideoAuthorNameTv.visibility = View.GONE
            mCoverLayout.visibility = View.GONE
        } else {
            bindItem(item)
        }

        //set post content
        PostTextLinkHelper.bindText(mPostContentTv, item, PostVideoActionListener(this, szItem))

        //set like comment
        mBottomOperateView.bindData(item, adapterPosition)

        //update comment count
        mCommentListenId?.let { CommentCountManager.getInstance().removeListener(it, this@PostVideoItemViewHolder) }
        // The old id is removed before the new one is added. A row rebound from post A to post B
        // therefore stops reacting to A's comment counts.
        mCommentListenId = item.id
        CommentCountManager.getInstance().addListener(item.id, this@PostVideoItemViewHolder)
    }

    /**
     * Only the new count is used. Through updateComment, a count of 0 or less shows a placeholder
     * string instead of a number.
     */
    override fun onCommentCountChange(oldCount: Int, newCount: Int) {
        mBottomOperateView.updateComment(newCount)
    }

    override fun onCommentStateChanged(id: String?, comment: Comment2?, like: Boolean) {
    }

    /**
     * Releases both registrations, the like listener inside the bottom bar and the comment-count
     * listener, so an unbound row gets no more updates.
     */
    override fun onUnbindViewHolder() {
        super.onUnbindViewHolder()
        mBottomOperateView.unbind()
        mCommentListenId?.let { CommentCountManager.getInstance().removeListener(it, this@PostVideoItemViewHolder) }
        mCommentListenId = null
    }
}
