/*
 * Binds a user post card with an author header, linked text, optional images and the comment and
 * action widgets, but no embedded video. onBindViewHolder picks one of three image layouts by
 * count. With none, both image views are hidden; one image gets a single sized cover; two or more
 * fill a nine-grid adapter built from getAdapterList. Click listeners are wired once in init, and
 * onUnbindViewHolder releases the two bottom widgets before the holder is bound again.
 */
package com.renvelix.main.home.subs.feed

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import com.bumptech.glide.RequestManager
import com.renvelix.main.home.subs.feed.widgets.PostBottomCommentBox
import com.renvelix.main.home.subs.feed.widgets.PostPosterBottomLayout
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.core.utils.ui.DensityUtils
import com.talnero.createRoundRectDrawable
import com.talnero.getDimenPixelSize
import com.talnero.imageloader.ImageLoader
import com.talnero.post.bean.PostEntity
import com.talnero.post.detail.widget.NineGridView
import com.talnero.post.detail.widget.NineGridViewAdapter
import com.talnero.post.view.PostTextLinkHelper
import com.talnero.setThrottledClickListener
import funu.DurationFormatter
import funu.PostCardItem
import funu.SizeUtils
import video.watchit.R

class SubsManualPostImageTextHolder(
    parent: ViewGroup,
    val portal: String? = null,
    requestManager: RequestManager
) : BaseRecyclerViewHolder<PostCardItem>(
    parent, R.layout.nl, requestManager
), SubsPostViewHolder {

    // post视图
    private val avatar: ImageView by lazy(ManualPostCoverProvider(this))
    private val coverLayout: View by lazy(ManualPostDividerProvider(this))

    private val single: ImageView by lazy(ManualPostIconProvider(this))
    private val nineGridView: NineGridView by lazy(ManualPostNineGridProvider(this))

    private val more: ImageView by lazy(ManualPostAvatarProvider(this))  // more
    private val title: TextView by lazy(ManualPostNameProvider(this)) // 标题

    private val authorName: TextView by lazy(ManualPostTitleProvider(this))  // 用户名

    private val publishTime: TextView by lazy(ManualPostTimeProvider(this))  // 创建时间

    private val commentLayout: PostBottomCommentBox by lazy(ManualPostCommentBoxProvider(this))

    private val extraLayout: PostPosterBottomLayout by lazy(ManualPostBottomLayoutProvider(this))

    private val barrier: Barrier by lazy(ManualPostBarrierProvider(this))

    // 点赞的时间
    @JvmField
    var lastClickLikeTime = 0L

    init {
        val color = itemView.context.resources.getDimensionPixelSize(R.dimen.lo)
        itemView.background = createRoundRectDrawable(Color.WHITE, 0, 0, color)
        // Four header views get their own throttled click listeners. Each is created with this
        // holder and set once here, not on each bind.
        avatar.setThrottledClickListener(ManualPostCardClickListener(this))
        authorName.setThrottledClickListener(ManualPostImageClickListener(this))
        publishTime.setThrottledClickListener(ManualPostTextClickListener(this))
        more.setThrottledClickListener(ManualPostImageClickListener2(this))
        commentLayout.setOnItemClickListener(ManualPostCommentListener(this))
        extraLayout.setItemClickCallback(ManualPostBottomListener(this))
        commentLayout.setViewParent(parent)
        barrier.referencedIds = intArrayOf(R.id.b1a, R.id.al0, R.id.ake)
    }

    /**
     * Each image becomes its thumbnail URL, or its large URL when there is no thumbnail, or null
     * when it has neither. A null list gives null, and order and size are kept so grid indexes
     * line up with post.images.
     */
    private fun getAdapterList(list: List<PostEntity.Img>?): List<String?>? {
        return list?.map { it.thumbnail?.url ?: it.large?.url }
    }

    override fun getLikeAnchorView(): View = extraLayout.likeView

    override fun onUnbindViewHolder() {
        super.onUnbindViewHolder()
        commentLayout.unbind()
        extraLayout.unbind()
    }

    override fun onBindViewHolder(item: PostCardItem?) {
        super.onBindViewHolder(item)
        // The type check repeats the declared parameter type, so here it only turns a null item
        // into an early return; a null post returns the same way.
        if (item !is PostCardItem) return
        item.post?.let { post ->
            onHolderItemClickListener?.onHolderChildViewEvent(this, 20143)

            val account = post.author
            ImageLoader.load(
                requestManager, account?.avatarUrl, avatar, R.drawable.q2,
                1.0F,
                itemView.resources.getColor(R.color.gn)
            )
            authorName.text = account?.name

            val createTime = post.timestamp
            // A timestamp of 0 or below hides the time line instead of formatting it.
            if (createTime > 0) {
                publishTime.visibility = View.VISIBLE
                publishTime.text = DurationFormatter.formatTime(createTime)
            } else {
                publishTime.visibility = View.GONE
            }
            PostTextLinkHelper.bindText(this.title, post, ManualPostMediaListener(this))

            val imagesList = post.images
            // A null or empty image list removes the top gap above coverLayout and hides both
            // image views.
            if (imagesList.isNullOrEmpty()) {
                val lp = coverLayout.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = 0
                single.visibility = View.GONE
                nineGridView.visibility = View.GONE
            } else {
                if (imagesList.size == 1) {
                    val coverLp = coverLayout.layoutParams as ViewGroup.MarginLayoutParams
                    coverLp.topMargin = 0
                    single.visibility = View.VISIBLE
                    nineGridView.visibility = View.GONE
                    val image = imagesList[0]
                    // The thumbnail is preferred and large is the fallback; when both are null
                    // nothing is loaded into single, though it stays visible and clickable.
                    val imageInfo: PostEntity.Entity? = image.thumbnail ?: image.large
                    imageInfo?.let { info ->
                        val ciWidth = info.width
                        val ciHeight = info.height
                        // Size is set only when both dimensions are known. Width is fixed at
                        // 210dp; the height follows the image aspect ratio, e.g. a 1000x2000 image
                        // at 630px width gives 1260px, passed to SizeUtils.scaledHeight with a cap
                        // of width*250/210 (750px here) and then clamped against 100dp.
                        if (ciWidth != null && ciHeight != null) {
                            // This block runs only when both dimensions are present, so otherwise
                            // single keeps the layout params of an earlier bind.
                            val lp = single.layoutParams
                            if (lp is ViewGroup.MarginLayoutParams) {
                                lp.topMargin = getDimenPixelSize(R.dimen.mx)
                            }
                            lp.width = DensityUtils.dp(210F)
                            // The cap keeps the 210:250 ratio: 630px gives 750px, 525px gives 625.
                            lp.height = SizeUtils.clampHeight(SizeUtils.scaledHeight(lp.width * 250 / 210, ((ciHeight * 1f / ciWidth) * lp.width).toInt()), DensityUtils.dp(100F))
                            single.layoutParams = lp
                        }
                        ImageLoader.loadCover(requestManager, info.url, single, R.color.gn)
                    }
                    // The listener is built again on each bind with this card, so a tap reports
                    // the card currently shown.
                    single.setThrottledClickListener(ManualPostChildClickListener(this, item))
                } else {
                    // Two or more images switch to the grid and restore the gap above coverLayout
                    // that the other branches set to 0.
                    val lp = coverLayout.layoutParams as ViewGroup.MarginLayoutParams
                    lp.topMargin = getDimenPixelSize(R.dimen.mx)
                    single.visibility = View.GONE
                    nineGridView.visibility = View.VISIBLE
                    val imageTempList = getAdapterList(imagesList)
                    nineGridView.adapter = object : NineGridViewAdapter(context, imageTempList) {
                        override fun onImageItemClick(
                            context: Context,
                            nineGridView: NineGridView,
                            index: Int,
                            imgList: List<String>
                        ) {
                            super.onImageItemClick(context, nineGridView, index, imgList)
                            // The adapter's own handling runs first, and then the holder's
                            // listener gets the tapped index and this card.
                            onHolderItemClickListener?.onHolderChildItemEvent(
                                this@SubsManualPostImageTextHolder,
                                index,
                                item,
                                16
                            )
                        }
                    }
                }
            }
            commentLayout.bindPost(post)
            extraLayout.bindPost(post)
            // The quick comment is hidden on every bind, so a holder that showed it for an earlier
            // post starts hidden.
            commentLayout.showQuickComment(false)
        }
    }
}
