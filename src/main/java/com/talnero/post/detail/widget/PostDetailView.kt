/*
 * Renders the top of a post detail screen: author avatar and name, follow button, publish time,
 * linked text, then either the post's images or a card for a related video, and the bottom action
 * bar. bindData must run first, because it stores portal, pve and the callback, and it hands this
 * view to the click listener classes. The shown listener uses the view's context and
 * getContentBean. The show-stats for the author and the related author are sent at most once per
 * view instance, guarded by two flags. The host pushes later changes through updateBottomView,
 * updateFollowStatus, showFollowProgress and notifyPlaying.
 */
package com.talnero.post.detail.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.lenovo.anyshare.imageloader.GlideContext
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.content.item.online.OnlineVideoItem
import com.talnero.core.lang.CountFormatter
import com.talnero.core.lang.ObjectStore
import com.talnero.core.utils.ui.DensityUtils
import com.talnero.entity.item.FollowableItem
import com.talnero.entity.item.SZItem
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.follow.FollowManager
import com.talnero.imageloader.ImageLoader
import com.talnero.imageselector.bean.Image
import com.talnero.imageselector.ui.ImageSelectorPreviewActivity
import com.talnero.minivideo.v2.widget.DetailFollowStatusView2
import com.talnero.post.PostStatusHolder
import com.talnero.post.bean.PostEntity
import com.talnero.post.view.PostTextLinkHelper
import com.talnero.setLeftDrawable
import com.talnero.core.utils.Utils as DeviceUtils
import com.talnero.stats.ItemStats
import funu.DurationFormatter
import funu.ItemUrls
import funu.ContentExtra as OnlineContentProvider
import funu.StatsReporter
import video.watchit.R

@SuppressLint("SetTextI18n")
internal class PostDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) : ConstraintLayout(context, attrs, defStyleAttrs) {
    /**
     * This must come before the findViewById properties below, because Kotlin runs initializers in
     * declaration order and those lookups need the inflated children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.ut, this, true)
    }

    private val authorAvatarView: ImageView = findViewById(R.id.ajp)
    private val authorNamView: TextView = findViewById(R.id.ak5)
    private val publishTime: TextView = findViewById(R.id.al0)
    private val followBtn: DetailFollowStatusView2 = findViewById(R.id.vh)
    private val contentView: TextView = findViewById(R.id.ajr)
    private val relatedHeaderBg: View = findViewById(R.id.ak2)
    private val relatedAuthorName: TextView = findViewById(R.id.b1n)
    private val relatedVideoName: TextView = findViewById(R.id.b26)
    private val relatedVideoCover: ImageView = findViewById(R.id.n7)
    private val relatedVideoDuration: TextView = findViewById(R.id.b1v)
    private val bottomOperateView: DetailBottomOperateView = findViewById(R.id.ak7)
    private val imageListView: NineGridView = findViewById(R.id.aju)
    private val singleImage: ImageView = findViewById(R.id.ajw)
    private val coverLayout: ViewGroup = findViewById(R.id.n5)
    /**
     * This is null until bindData sets it, so any listener that reads it before then gets nothing.
     */
    internal var detailCallback: PostDetailCallback? = null
    /**
     * Stored by bindData; bindCoverLayout reads this field, not a parameter, when loading the
     * related video cover.
     */
    private var portal: String? = null
    private var pve: String? = null
    /**
     * These flags survive rebinding, so repeated bindData calls on the same view report each show
     * event only once.
     */
    private var hasStatsPostAuthorShow: Boolean = false
    private var hasStatsPostRelateAuthorShow: Boolean = false

    /**
     * Implemented by the host screen to handle user, follow and video taps that start here.
     */
    interface PostDetailCallback {
        fun onUserClick(userId: String?)

        fun onFollowClick(account: SZSubscriptionAccount)

        fun onVideoClick(postEntity: PostEntity)
    }

    /**
     * Hides the related video's cover and duration label.
     */
    fun notifyPlaying() {
        relatedVideoCover.visibility = View.GONE
        relatedVideoDuration.visibility = View.GONE
    }

    /**
     * Builds a new stats record on every call, tagged as a posts item with the post's source and
     * post type. Callers add their own extras, such as position, before reporting.
     */
    fun getContentBean(pveCur: String, post: PostEntity) = ClickStatsBean(context).also {
        it.pve = pveCur
        it.putExtra("item_type", "posts")
        it.putExtra("source_type", post.sourceType)
        it.putExtra("post_type", post.postType)
    }

    fun showFollowProgress() {
        followBtn.showProgress()
    }

    fun bindData(
            entity: PostEntity?,
            requestManager: RequestManager,
            portal: String?,
            pve: String?,
            postDetailCallback: PostDetailCallback
    ) {
        // Hides the whole view and returns before any field or listener is set.
        if (entity == null) {
            visibility = View.GONE
            return
        }
        this.portal = portal
        this.pve = pve
        detailCallback = postDetailCallback
        val author = entity.author
        // This runs even when author is null, in which case the loader gets a null URL.
        ImageLoader.loadCircleImage(requestManager, author?.avatarUrl, authorAvatarView,
                R.drawable.q2, 1.0f,
                resources.getColor(R.color.gn))
        author?.let {
            // The follow button is hidden on the current user's own posts, so users are never
            // offered to follow themselves.
            if (FollowManager.isCurrentUser(it.id)) {
                followBtn.visibility = View.GONE
            } else {
                followBtn.visibility = View.VISIBLE
                followBtn.bindTag(author)
                followBtn.setFollowClickListener(FollowClickListener(this, entity))
            }

            authorNamView.text = it.name
            authorAvatarView.setOnClickListener(AuthorAvatarClickListener(this, entity))
            authorNamView.setOnClickListener(AuthorNameClickListener(this, entity))
            if (hasStatsPostAuthorShow.not()) {
                ItemStats.statsAuthorShow(it, "0", System.currentTimeMillis())
                hasStatsPostAuthorShow = true
            }
        }
        // This has to be set before bindCoverLayout attaches a grid adapter, because the grid
        // loads its thumbnails through it.
        imageListView.requestManager = requestManager
        // A timestamp of zero or below counts as unknown and hides the time label.
        if (entity.timestamp > 0L)  {
            publishTime.visibility = View.VISIBLE
            publishTime.text = DurationFormatter.formatDate(entity.timestamp)
        } else {
            publishTime.visibility = View.GONE
        }

        PostTextLinkHelper.bindText(contentView, entity, LinkClickListener(this, entity))

        bindCoverLayout(entity, requestManager)
        updateBottomView(entity)
    }

    fun updateBottomView(postEntity: PostEntity) {
        bottomOperateView.bindData(postEntity, 0)
    }

    /**
     * Picks one of three layouts. When the checker returns false, the post's own images are shown.
     * When it returns true and the linked item is published, a related video card is shown.
     * Otherwise a fixed text placeholder with no click handling is shown.
     */
    private fun bindCoverLayout(entity: PostEntity, requestManager: RequestManager) {
        val item = entity.item
        if (PostStatusHolder.checker.isRestricted(entity).not()) {
            coverLayout.visibility = View.GONE
            coverLayout.setOnClickListener(null)
            relatedVideoName.visibility = View.GONE
            relatedAuthorName.visibility = View.GONE
            relatedHeaderBg.visibility = View.GONE

            if (entity.images != null) {
                // Exactly one image gets a large, single view; two or more go to the nine-grid. An
                // empty list also reaches the grid branch.
                if (entity.images!!.size == 1) {
                    singleImage.visibility = View.VISIBLE
                    imageListView.visibility = View.GONE
                    // Prefers the thumbnail and falls back to the large version, which may itself
                    // be null.
                    val img = entity.images!![0].let {
                        if (it.thumbnail != null)
                            it.thumbnail
                        else
                            it.large
                    }
                    if (img != null) {
                        // Without both dimensions the view keeps its current layout params and
                        // only the image is loaded.
                        if (img.width != null && img.height != null) {
                            singleImage.layoutParams = singleImage.layoutParams.apply {
                                // The width is the screen width less 24dp; the height rule below
                                // is derived from this value.
                                val screenWidth = DeviceUtils.getScreenWidth(context) - DensityUtils.dpToPx(24f)
                                width = screenWidth
                                // The cap keeps the 336:448 ratio: 1344 at width 1008, 1333 at
                                // width 1000. A 1000x800 image at width 1008 gives 806, which is
                                // under the cap and above the 100dp floor.
                                height = (width * 448 / 336).coerceAtMost((img.height!! * 1.0f / img.width!! * width).toInt()).coerceAtLeast(DensityUtils.dpToPx(100f))
                            }
                        }
                        ImageLoader.loadImage(requestManager, img.url, singleImage, R.color.gn)
                        singleImage.setOnClickListener(SingleImageClickListener(this, requestManager, entity))
                    }
                } else {
                    singleImage.visibility = View.GONE
                    imageListView.visibility = View.VISIBLE
                    // The preview list uses the large URLs while the grid shows thumbnails. Both
                    // lists keep the same order and length, so a tapped index points to the same
                    // picture in each.
                    val realList = getRealList(entity.images ?: throw NullPointerException())
                    imageListView.setAdapter(object :
                            NineGridViewAdapter(context, getAdapterList(entity.images)) {
                        override fun onImageItemClick(context: Context, nineGridView: NineGridView, index: Int, imageList: List<String>) {
                            super.onImageItemClick(context, nineGridView, index, imageList)
                            // Opens the preview on the tapped index and then reports a click whose
                            // position is that index, as text.
                            ImageSelectorPreviewActivity.startPreview(this@PostDetailView.context, realList, index, true)
                            this@PostDetailView.getContentBean("/posts/content/img", entity).run {
                                putExtra("position", "$index")
                                StatsReporter.reportClick(this)
                            }
                        }
                    })
                }
            } else {
                singleImage.visibility = View.GONE
                imageListView.visibility = View.GONE
            }
        } else if (item != null && item.status == SZItem.Status.PUBLISHED) {
            singleImage.visibility = View.GONE
            imageListView.visibility = View.GONE

            relatedVideoName.visibility = View.VISIBLE
            relatedAuthorName.visibility = View.VISIBLE
            relatedHeaderBg.visibility = View.VISIBLE
            coverLayout.visibility = View.VISIBLE
            coverLayout.setOnClickListener(CoverClickListener(this, entity))
            ImageLoader.display(GlideContext.getRequestManager(context), ItemUrls.resolveUrl(item), relatedVideoCover, portal, R.color.gi)
            // This throws if the item's content is not the expected online video type.
            bindViewCountAndDuration(item, relatedVideoDuration)
            val authorName = item.subscriptionAccount?.name
            // A blank account name hides the author line, so its listener and its show-stat are
            // skipped.
            if (authorName.isNullOrBlank()) {
                relatedAuthorName.visibility = View.GONE
            } else {
                relatedAuthorName.visibility = View.VISIBLE
                relatedAuthorName.text = "@" + authorName
                relatedAuthorName.setOnClickListener(RelatedAuthorClickListener(this, item, entity))
                // The related author show is reported once per view, the first time a non-blank
                // name is bound.
                if (hasStatsPostRelateAuthorShow.not()) {
                    ItemStats.statsRelatedAuthorShow(item, "0", System.currentTimeMillis())
                    hasStatsPostRelateAuthorShow = true
                }
            }

            val title = item.title
            // A blank title hides the name line and leaves any earlier click listener in place.
            if (title.isNullOrBlank()) {
                relatedVideoName.visibility = View.GONE
            } else {
                relatedVideoName.visibility = View.VISIBLE
                relatedVideoName.text = title
                relatedVideoName.setOnClickListener(RelatedVideoNameClickListener(this, entity))
            }
        } else {
            singleImage.visibility = View.GONE
            imageListView.visibility = View.GONE
            relatedVideoName.visibility = View.VISIBLE
            relatedAuthorName.visibility = View.VISIBLE
            relatedHeaderBg.visibility = View.VISIBLE
            //移除支持链接和视频相关的点击
            relatedVideoName.visibility = View.VISIBLE
            relatedVideoName.setText(R.string.a6k)
            relatedVideoName.setOnClickListener(null)
            relatedAuthorName.visibility = View.GONE
            coverLayout.visibility = View.GONE
            coverLayout.setOnClickListener(null)
        }
    }

    /**
     * Builds the text "count | duration" or just "duration". With a viewCount of 0 the count and
     * separator are dropped and the left icon is cleared. Any positive count adds the icon at the
     * R.dimen.kx size. Both casts require contentItem to implement the two types used here.
     */
    private fun bindViewCountAndDuration(item: SZItem, view: TextView?) {
        val vItem = item.contentItem as OnlineContentProvider
        val v = item.contentItem as OnlineVideoItem
        val viewInfo = vItem.dataSource as OnlineVideoItem.OnlineVideoInfo
        val sb = StringBuilder()
        val play = viewInfo.viewCount
        if (play > 0) {
            sb.append(CountFormatter.formatCount(context, play))
        }
        // The separator is added only after a count, so a zero count never leaves a leading " | ".
        if (sb.isNotEmpty()) {
            sb.append(" | ")
        }
        sb.append(DurationFormatter.formatDuration(v.duration))
        if (play > 0) {
            view?.setLeftDrawable(ContextCompat.getDrawable(ObjectStore.getContext(), R.drawable.a1g),
                    ObjectStore.getContext().resources.getDimensionPixelSize(R.dimen.kx))
        } else {
            view?.setLeftDrawable(null, ObjectStore.getContext().resources.getDimensionPixelSize(R.dimen.kx))
        }
        view?.text = sb.toString()
    }

    /**
     * Forwards the follow state to the button; the host calls this after a follow action
     * completes.
     */
    fun updateFollowStatus(item: FollowableItem?) {
        followBtn.updateFollowData(item)
    }

    /**
     * Each image becomes a preview entry whose path is its large URL, which may be null; the
     * thumbnail is never used here.
     */
    fun getRealList(data: List<PostEntity.Img>) = mutableListOf<Image>().also { list ->
        data.forEach {
            val img = Image()
            img.path = it.large?.url
            list.add(img)
        }
    }

    /**
     * Returns null for a null list. Otherwise it returns one URL per image, preferring the
     * thumbnail, for example [thumbA, largeB] when only the second image has no thumbnail.
     */
    fun getAdapterList(list: List<PostEntity.Img>?): List<String?>? = list?.let {
        ArrayList<String?>(it.size).apply {
            list.forEach { img->
                add(if (img.thumbnail != null) img.thumbnail.url else img.large?.url)
            }
        }
    }
}
