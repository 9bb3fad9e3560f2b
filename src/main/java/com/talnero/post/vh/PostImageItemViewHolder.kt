/*
 * Draws one post card into a feed row: avatar, name, relative time, linked text, either one sized
 * image or a nine-grid of thumbnails, and the bottom bar. onBindViewHolder fills every view from a
 * PostEntity and hands taps to listener objects that receive this holder and the card or its item.
 * The holder also registers with CommentCountManager under the bound card's id, and
 * onUnbindViewHolder removes that registration. getRealPosition, getThumbnailList and getLargeList
 * give the grid's tap handler a header-adjusted position for tracking and an image list for the
 * full-screen preview.
 */
package com.talnero.post.vh

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.entity.card.SZCard
import com.talnero.imageselector.bean.Image
import com.talnero.imageselector.ui.ImageSelectorPreviewActivity
import com.talnero.core.utils.ui.DensityUtils
import com.talnero.imageloader.ImageLoader
import com.talnero.minivideo.helper.CommentCountManager
import com.talnero.post.PostSettingsHelper
import com.talnero.post.adapter.PostsListAdapter
import com.talnero.post.bean.PostEntity
import com.talnero.post.detail.widget.NineGridView
import com.talnero.post.detail.widget.NineGridViewAdapter
import com.talnero.post.view.BottomOperateView
import com.talnero.post.view.PostTextLinkHelper
import funu.Comment2
import funu.DurationFormatter
import funu.SizeUtils

import video.watchit.R

/**
 * Row for a post card with an avatar, a name, a time, the text, either one large image or a
 * nine-grid, and a bottom bar. It listens to CommentCountManager so the comment count can change
 * without a rebind.
 */
class PostImageItemViewHolder(val parent: ViewGroup,
                              val mPortal: String,
                              requestManager: RequestManager?) :
        BaseRecyclerViewHolder<SZCard>(parent, R.layout.mu, requestManager),
        CommentCountManager.CommentCountListener {

    private val mAvatarIv: ImageView
    private val mUserNameTv: TextView
    private val mCreateTimeTv: TextView
    private val mPostContentTv: TextView

    private val mRlImage: RelativeLayout
    private val mPostDetailImages: NineGridView
    private val mPostDetailSingleImage: ImageView

    private val mBottomOperateView: BottomOperateView
    /**
     * Card id this holder is currently registered under with CommentCountManager; null before the
     * first bind and after an unbind.
     */
    private var mCommentListenId: String? = null

    init {
        mAvatarIv = itemView.findViewById(R.id.b18) as ImageView
        mUserNameTv = itemView.findViewById(R.id.b1a) as TextView
        mCreateTimeTv = itemView.findViewById(R.id.al0) as TextView
        mPostContentTv = itemView.findViewById(R.id.ajr) as TextView

        mRlImage = itemView.findViewById(R.id.anw) as RelativeLayout
        mPostDetailImages = itemView.findViewById(R.id.aju) as NineGridView
        mPostDetailSingleImage = itemView.findViewById(R.id.ajw) as ImageView

        mBottomOperateView = itemView.findViewById(R.id.ak7) as BottomOperateView

        // Removes the click listener from convertView, so taps are handled only by the listeners
        // that onBindViewHolder sets on the child views.
        convertView.setOnClickListener(null)
    }

    /**
     * Turns an adapter position into a post position by subtracting the header count, which
     * applies only when the constructor's parent is a RecyclerView with a PostsListAdapter whose
     * header data is a non-empty list. With 2 headers, position 5 gives 3, and position 1 gives
     * -1, which is raised to 0.
     */
    internal fun getRealPosition(position: Int): Int {
        var adaptPos = position
        var parent = this.parent
        if (parent is RecyclerView) {
            val adapter = parent.adapter
            if (adapter is PostsListAdapter) {
                val headerData = adapter.getHeaderData()
                if (headerData is List<*>) {
                    if (headerData.isNotEmpty()) {
                        adaptPos -= headerData.size
                    }
                }
            }
        }
        if (adaptPos < 0) {
            adaptPos = 0
        }
        return adaptPos
    }

    /**
     * Returns null for null input; otherwise there is one entry per image, in the same order, so a
     * grid index also points at the matching image. Each entry is the thumbnail url, or the large
     * url when there is no thumbnail, and can itself be null.
     */
    fun getThumbnailList(images : List<PostEntity.Img>?): List<String?>? {
        var thumbnailList: MutableList<String?>? = null
        if (images != null) {
            thumbnailList = ArrayList(images.size)
            for (image in images) {
                var url = if (image.thumbnail != null) image.thumbnail?.url else {
                    image.large?.url
                }
                thumbnailList.add(url)
            }
        }
        return thumbnailList
    }

    /**
     * Keeps one Image per post image in the same order, so the index the grid reports opens the
     * same picture in the preview. A missing or empty large url becomes an empty path rather than
     * being dropped.
     */
    fun getLargeList(images: List<PostEntity.Img>?): List<Image>? {
        var filePathList: MutableList<Image>? = null
        if (images != null) {
            filePathList = ArrayList(images.size)
            for (image in images) {
                var url = image.large?.url
                val img = Image()
                if (TextUtils.isEmpty(url)) {
                    url = ""
                }
                img.path = url
                filePathList.add(img)
            }
        }
        return filePathList
    }

    /**
     * The position argument is ignored; only the count is passed on to the bottom bar.
     */
    override fun onCommentCountChange(position: Int, commentCount: Int) {
        mBottomOperateView.updateComment(commentCount)
    }

    override fun onUnbindViewHolder() {
        super.onUnbindViewHolder()
        mBottomOperateView.unbind()
        // Unregistering here stops the manager from updating a row that has been recycled for
        // another card.
        mCommentListenId?.let { CommentCountManager.getInstance().removeListener(it, this) }
        mCommentListenId = null
    }

    override fun onBindViewHolder(item: SZCard) {
        super.onBindViewHolder(item)
        // Only PostEntity cards are drawn; for any other SZCard the method stops after the base
        // bind.
        if (item !is PostEntity) {
            return
        }
        val card: PostEntity = item
        val contentItem = card.getItem()

        ImageLoader.load(getRequestManager(), card.author?.getAvatarUrl(), mAvatarIv, R.drawable.q2, 1f, itemView.resources.getColor(R.color.gn))
        mUserNameTv.text = card.author?.getName()
        mUserNameTv.setOnClickListener(PostImageClickListener(this, contentItem))

        val createTime = card.timestamp
        // A timestamp of zero or less hides the time view.
        if (createTime > 0) {
            mCreateTimeTv.visibility = View.VISIBLE
            mCreateTimeTv.text = DurationFormatter.format(createTime)
        } else {
            mCreateTimeTv.visibility = View.GONE
        }
        mCreateTimeTv.setOnClickListener(PostImageAltClickListener(this, contentItem))

        PostTextLinkHelper.bindText(mPostContentTv, card, PostImageActionListener(this, contentItem))
        // A null list hides the whole image area. An empty list is not null and its size is not 1,
        // so it reaches the grid branch with an empty thumbnail list.
        if (card.images != null) {
            mRlImage.visibility = View.VISIBLE
            if (card.images!!.size == 1) {
                mPostDetailSingleImage.visibility = View.VISIBLE
                mPostDetailImages.visibility = View.GONE
                // The single image prefers the thumbnail entry and falls back to the large one.
                var image: PostEntity.Entity? = if (card.images!![0].thumbnail != null)
                    card.images!![0].thumbnail else card.images!![0].large
                if (image != null) {
                    // Both dimensions must be known to compute a height. Without them the view
                    // keeps whatever layout params it already has.
                    if (image.width != null && image.height != null) {
                        val lp = mPostDetailSingleImage.layoutParams
                        lp.width = DensityUtils.dpToPx(210f)
                        // height from the 210:250 design ratio and the image's own ratio, then checked against 100dp
                        var height = lp.width * 250 / 210
                        // For example, with lp.width 630 px the base height is 630 * 250 / 210 =
                        // 750, and a 400 x 300 image gives 630 * 0.75 = 472 as the image-ratio
                        // height.
                        height = SizeUtils.scaledHeight(height,
                                (lp.width * (1f * image.height!! / image.width!!)).toInt())
                        height = SizeUtils.clampHeight(height, DensityUtils.dpToPx(100f))
                        lp.height = height

                        mPostDetailSingleImage.layoutParams = lp
                    }
                    ImageLoader.loadPlaceholder(getRequestManager(), image.url, mPostDetailSingleImage, R.color.gn)
                    mPostDetailSingleImage.setOnClickListener(ImagePreviewClickListener(this, card))
                } else {
                    // Cancels any earlier load and clears the picture and click handler, so a
                    // recycled view does not show the previous card's image.
                    getRequestManager()?.clear(mPostDetailSingleImage)
                    mPostDetailSingleImage.setImageDrawable(null)
                    mPostDetailSingleImage.setOnClickListener(null)
                }
            } else {
                mPostDetailSingleImage.visibility = View.GONE
                mPostDetailImages.visibility = View.VISIBLE
                // A new adapter is built on each bind from the thumbnail urls. A tap sends two
                // tracking events and then opens the preview.
                mPostDetailImages.setAdapter(object : NineGridViewAdapter(context, getThumbnailList(card.images)) {
                    override fun onImageItemClick(context: Context, nineGridView: NineGridView, index: Int, imageInfo: List<String>) {
                        super.onImageItemClick(context, nineGridView, index, imageInfo)
                        PostSettingsHelper.tracker.trackPostEvent(context,
                                false,
                                "/author/posts/posts_img",card.id,card.sourceType,
                                card.postType,
                                null,null,
                                "posts",index.toString(),
                                card.images?.size.toString())
                        // Uses the header-adjusted position both in the path and as a value,
                        // unlike the event above, which reports the tapped image index.
                        PostSettingsHelper.tracker.trackPostEventWithHint(context,
                                false,
                                "/author/posts/${getRealPosition(adapterPosition)}",card.id,card.sourceType,
                                card.postType,
                                null,null,
                                "posts",getRealPosition(adapterPosition).toString(),
                                card.images?.size.toString(),"img")
                        // Passes the large-image list and the tapped index, which line up because
                        // both lists follow card.images order.
                        ImageSelectorPreviewActivity.startPreview(this@PostImageItemViewHolder.getContext(),getLargeList(card.images),
                            index, true)
                    }
                })
            }
        } else {
            mRlImage.visibility = View.GONE
        }

        // The bottom bar receives the raw adapterPosition, without subtracting the header count.
        mBottomOperateView.bindData(card, adapterPosition)

        // Registered per bind under the card id, and taken off the previous card's id, so
        // onCommentCountChange updates this row's bottom view for its own card only.
        mCommentListenId?.let { CommentCountManager.getInstance().removeListener(it, this) }
        mCommentListenId = card.id
        CommentCountManager.getInstance().addListener(card.id, this)
    }

    /**
     * Comment state changes are ignored by this row.
     */
    override fun onCommentStateChanged(itemId: String?, comment: Comment2?, updated: Boolean) {
    }

}
