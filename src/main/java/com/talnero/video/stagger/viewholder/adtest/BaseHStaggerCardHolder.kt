/*
 * Binds a staggered-feed content card to its view holder, showing the main item's duration and
 * either a view count or a label, and submits a preload of the item to a thread pool on bind. The
 * constructors all lead to the base holder and inflate the layout when only a resource id is
 * given. init must run first to find the three text views; later uses are null-safe, so a missing
 * view just skips its update. Unbinding cancels the preload started on bind.
 */
package com.talnero.video.stagger.viewholder.adtest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.bumptech.glide.RequestManager
import com.talnero.content.item.online.OnlineItemUtils
import com.talnero.content.item.online.OnlineVideoItem
import com.talnero.core.lang.CountFormatter
import com.talnero.core.utils.ui.ClickUtils
import com.talnero.entity.card.SZContentCard
import com.talnero.entity.item.SZItem
import com.talnero.siplayer.preload.PreloadManager
import com.talnero.video.stagger.viewholder.BaseStaggeredVideoHolder
import funu.ContentExtra
import funu.DurationFormatter
import funu.PlayGuideState
import funu.ThreadPools
import video.watchit.R

open class BaseHStaggerCardHolder : BaseStaggeredVideoHolder<SZContentCard> {
    private var viewCountTv: TextView? = null
    private var videoDurationTv: TextView? = null
    private var labelTv: TextView? = null

    constructor(
        parent: ViewGroup,
        portal: String,
        loader: RequestManager?
    ) : this(parent, R.layout.sz, portal, loader)

    /**
     * Inflates without attaching to the parent, leaving the RecyclerView to add the view.
     */
    constructor(
        parent: ViewGroup,
        layout: Int,
        portal: String,
        loader: RequestManager?
    ) : this(
        parent, LayoutInflater.from(parent.context).inflate(layout, parent, false), portal, loader
    )

    constructor(
        parent: ViewGroup,
        itemView: View,
        portal: String,
        loader: RequestManager?
    ) : super(parent, itemView, portal, loader)

    private fun setDuration(item: SZItem?) {
        // Only online video items get a duration; otherwise the view is hidden.
        if (item == null || item.contentItem !is OnlineVideoItem) {
            videoDurationTv?.visibility = View.GONE
            return
        }
        videoDurationTv?.visibility = View.VISIBLE
        videoDurationTv?.text = DurationFormatter.format(item.duration)
    }

    /**
     * The main item of the bound card, or null when no card is bound or it has none; duration,
     * count and preload all read it.
     */
    override fun getBasicData(): SZItem? {
        return data?.mainItem
    }

    override fun init(galleryPortal: String?) {
        super.init(galleryPortal)
        // as? yields null when the view is missing or is not a TextView.
        viewCountTv = getView(R.id.b0p) as? TextView
        videoDurationTv = getView(R.id.b0o) as? TextView
        labelTv = getView(R.id.aze) as? TextView
    }

    override fun onUnbindViewHolder() {
        super.onUnbindViewHolder()
        val item = basicData
        if (item != null) {
            // Pairs with the preload submitted in onBindViewHolder, so a recycled holder stops
            // loading its old item.
            PreloadManager.cancelPreload(item)
        }
    }

    override fun setShowPlayGuide(guide: Boolean) {
        data?.setShowPlayGuide(guide)
    }

    /**
     * @param view      注入展示数据相关容器
     * @param dataInfo  承载数据信息
     */
    protected open fun setViewCount(view: TextView?, dataInfo: SZItem?) {
        // Three outcomes: hot-insert related items show only an icon label, items with a non-blank
        // reason show that reason as a label, and all others show the formatted view count with
        // the label hidden.
        val isLabelOnly = dataInfo?.isHotInsertRelated == true
        val labelText = dataInfo?.reason
        val viewCount = if (isLabelOnly || !labelText.isNullOrBlank()) {
            // The icon-only label has empty text, no horizontal padding, no background, the a1v
            // drawable and a bottom margin of kx.
            if (isLabelOnly) {
                view?.visibility = View.GONE
                labelTv?.let {
                    it.visibility = View.VISIBLE
                    it.text = ""
                    val horizontal =
                        it.resources.getDimensionPixelSize(R.dimen.kx)
                    it.setPadding(0, it.paddingTop, 0, it.paddingBottom)
                    (it.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = horizontal
                    ViewCompat.setBackground(it, null)
                    ClickUtils.setDrawable(
                        it, ContextCompat.getDrawable(
                            it.context, R.drawable.a1v
                        ), 0
                    )
                }
            } else {
                // The text label gets lb padding on both sides, the jd background, an m2 bottom
                // margin and no drawable.
                labelTv?.let {
                    val horizontal =
                        it.context.resources.getDimensionPixelSize(R.dimen.lb)
                    (it.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = it.resources.getDimensionPixelSize(
                        R.dimen.m2
                    )
                    it.setPadding(
                        horizontal, it.paddingTop, horizontal, it.paddingBottom
                    )
                    ViewCompat.setBackground(
                        it, ContextCompat.getDrawable(
                            it.context, R.drawable.jd
                        )
                    )
                    it.visibility = View.VISIBLE
                    it.text = labelText
                    ClickUtils.setDrawable(it, null, 0)
                }
                view?.visibility = View.GONE
            }
            // Returning here skips the view-count update below, so viewCount is only computed for
            // the third case.
            return
        } else {
            val videoInfo = dataInfo?.contentItem
            // Only ContentExtra content items carry a view count; a negative count becomes an
            // empty string.
            if (videoInfo is ContentExtra) {
                val vv = videoInfo.dataSource as OnlineItemUtils.OnlineVideoInfo
                if (vv.viewCount >= 0) CountFormatter.format(
                    context,
                    vv.viewCount
                ) else ""
            } else {
                ""
            }
        }
        // An empty string from either branch hides the count view.
        if (viewCount.isNullOrBlank()) {
            view?.visibility = View.GONE
        } else {
            view?.visibility = View.VISIBLE
            view?.text = viewCount
        }
        labelTv?.visibility = View.GONE
    }

    /**
     * Both the card's guide flag and the global PlayGuideState must allow the guide.
     */
    override fun shouldShowGuide(): Boolean {
        return data?.isShowGuide == true && PlayGuideState.canShow()
    }

    override fun onBindViewHolder(card: SZContentCard?) {
        super.onBindViewHolder(card)
        val item = basicData
        setDuration(item)
        setViewCount(viewCountTv, item)
        item?.let {
            try {
                // Exceptions thrown while submitting are printed and do not stop binding.
                ThreadPools.executor.submit(HStaggerPreloadRunnable(it, this))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
