/*
 * Binds one search row made of a header title and a horizontal list of ranked video cards. The
 * outer holder takes the video list from the row's content pair, feeds it to one lazily created
 * VideoItemAdapter, and restores a saved scroll state for its position once. Each card holder
 * fills a cover, a view count, a rank badge, a superscript label and a title, and sends bind and
 * click events to its listener.
 */
package com.talnero.search.fragment.viewholder

import android.graphics.Color
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.talnero.base.adapter.CommonPageAdapter
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.base.holder.HolderItemClickListener
import com.talnero.common.adapter.RecyclerViewProvider
import com.talnero.content.item.online.OnlineItemUtils
import com.talnero.content.item.online.OnlineItemUtils.OnlineVideoInfo
import com.talnero.core.lang.CountFormatter
import com.talnero.rmi.entity.search.SearchTopRankBean
import com.talnero.search.bean.MiddlePageItem
import com.talnero.video.stagger.view.StaggerAnimImageView
import com.talnero.setThrottledClickListener
import com.talnero.getDimenPixelSize
import com.talnero.createGradientDrawable
import com.talnero.createRoundRectDrawable
import funu.ContentExtra
import funu.FeedLoader
import video.watchit.R

/**
 * savedState is keyed by adapter position, and a bind consumes the entry for its own position.
 */
class SearchTopRankVideoHolder(
    val portal: String?,
    parent: ViewGroup,
    requestManager: RequestManager,
    val pool: RecyclerView.RecycledViewPool,
    private val savedState: MutableMap<Int, Parcelable?>
) : BaseRecyclerViewHolder<MiddlePageItem>(parent,
    R.layout.n6,
    requestManager), RecyclerViewProvider {

    private val title: TextView by lazy { itemView.findViewById(R.id.amb) }
    private val rl: RecyclerView by lazy { itemView.findViewById(R.id.ang) }
    private val adapter by lazy {
        VideoItemAdapter(portal, this.requestManager)
    }

    override fun getRecyclerView(): RecyclerView {
        return rl
    }

    /**
     * Binds the header title and, on first bind only, attaches the inner adapter; every bind
     * refreshes its data, so a recycled holder shows the list of the item it is bound to.
     */
    override fun onBindViewHolder(item: MiddlePageItem?) {
        super.onBindViewHolder(item)
        // A row without a video list returns early, so a recycled holder keeps the title and list
        // from its previous bind.
        if (item?.content?.second == null) return
        val list = item.content.second as List<SearchTopRankBean.VideoItem>
        // last() throws on an empty list. A null anywhere in the header chain, such as a missing
        // headerInfo, gives an empty title.
        title.text = list.last().childInfo?.headerBean?.headerInfo?.title?.trim() ?: ""

        val currentAdapter = rl.adapter
        // The adapter and its click listener are attached only while the list has no adapter,
        // which means on the first bind.
        if (currentAdapter == null) {
            rl.adapter = adapter
            adapter.setItemClickListener(onHolderItemClickListener as HolderItemClickListener<SearchTopRankBean.VideoItem>)
        }
        adapter.updateDataAndNotify(list, true)

        // set scroll offset
        val position = adapterPosition
        val state: Parcelable? = savedState[position]
        if (state != null) {
            savedState[position] = null
            // Swapping in the same adapter with removeAndRecycleExistingViews set drops the
            // current child views before the layout manager applies the saved state.
            rl.swapAdapter(rl.adapter,true)
            rl.layoutManager?.onRestoreInstanceState(state)
        }
    }

    class VideoItemAdapter(private val portal: String?,
                           requestManager: RequestManager,
                           feedLoader: FeedLoader? = null
    ) : CommonPageAdapter<SearchTopRankBean.VideoItem>(requestManager, feedLoader) {
        private val ITEM_TYPE_VIDEO = 0x11

        override fun getBasicItemViewType(position: Int): Int {
            return ITEM_TYPE_VIDEO
        }

        override fun onCreateBasicItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<SearchTopRankBean.VideoItem> {
            return VideoItemViewHolder(portal, parent, requestManager)
        }
    }

    class VideoItemViewHolder(private val portal: String?, parent: ViewGroup, requestManager: RequestManager) : BaseRecyclerViewHolder<SearchTopRankBean.VideoItem>(parent,
        R.layout.m0,
        requestManager) {

        private val cover: StaggerAnimImageView by lazy { itemView.findViewById(R.id.n1) }
        private val view_info: TextView by lazy { itemView.findViewById(R.id.an_) }
        private val rank_info: TextView by lazy { itemView.findViewById(R.id.aau) }
        private val hot_label: TextView by lazy { itemView.findViewById(R.id.zp) }
        private val video_title: TextView by lazy { itemView.findViewById(R.id.ys) }

        override fun onBindViewHolder(item: SearchTopRankBean.VideoItem?) {
            super.onBindViewHolder(item)
            item ?: return

            // The listener is replaced on every bind so that it captures the current item. A click
            // sends event code 20139 and throws if childInfo is null.
            itemView.setThrottledClickListener {
                if (onHolderItemClickListener != null) {
                    onHolderItemClickListener.onHolderChildItemEvent(this, item.childInfo!!.position, item, 20139)
                }
            }

            // Event 20140 is sent at bind time, not on a click, so it repeats every time the card
            // is rebound.
            if (onHolderItemClickListener != null) {
                onHolderItemClickListener.onHolderChildItemEvent(this, item.childInfo!!.position, item, 20140)
            }

            item.item?.let { szItem ->
                val card = szItem.contentItem as OnlineItemUtils

                val bgColor = if (!szItem.coverColor.isNullOrBlank()) szItem.coverColor else "#eaeaea"
                // The card's coverUrl wins, and szItem.coverUrl is used only when it is null or
                // empty. For example, card "" and szItem "a" give "a".
                val thumbUrl = card.coverUrl.let {
                    if (TextUtils.isEmpty(it)) {
                        szItem.coverUrl
                    } else {
                        it
                    }
                }
                val videoUrl = szItem.animUrl
                val reqManager = requestManager
                // When neither URL is set, this clears the image a recycled view may still show.
                // Loading still runs below with the empty thumbnail.
                if (TextUtils.isEmpty(thumbUrl) && TextUtils.isEmpty(videoUrl)) {
                    cover.setImageBitmap(null)
                }

                (reqManager ?: Glide.with(context)).let { reqManager ->
                    if (TextUtils.isEmpty(videoUrl)) {
                        cover.loadUrl(reqManager, thumbUrl, bgColor, szItem.id, portal)
                    } else {
                        cover.loadUrlWithAnim(reqManager, thumbUrl, videoUrl, bgColor, szItem.id, portal)
                    }
                }

                // This stays empty unless contentItem is a ContentExtra with a non-negative
                // viewCount. For example, a viewCount of -1 leaves it empty, which hides view_info
                // below.
                var infoStr = ""
                if (szItem.contentItem is ContentExtra) {
                    ((szItem.contentItem as ContentExtra).dataSource as OnlineVideoInfo).let {
                        if (it.viewCount >= 0) {
                            infoStr = CountFormatter.format(context, it.viewCount)
                        }
                    }
                }

                if (TextUtils.isEmpty(infoStr)) {
                    view_info.visibility = View.GONE
                } else {
                    view_info.visibility = View.VISIBLE
                    view_info.text = infoStr
                }
            }

            // A rankColor of 0 means no badge. INVISIBLE, unlike GONE, keeps the badge's space in
            // the layout.
            if (item.rankColor != 0) {
                rank_info.visibility = View.VISIBLE
                val back_round_size = getDimenPixelSize(R.dimen.lo).toFloat()
                // Of the eight radius values, only the fifth and sixth take the lo size; the rest
                // are 0.
                val background = createGradientDrawable(color = item.rankColor,
                    radii = floatArrayOf(0f,
                        0f,
                        0f,
                        0f,
                        back_round_size,
                        back_round_size,
                        0f,
                        0f))
                rank_info.background = background
                // The rank is 1-based, so a childInfo position of 0 shows "1"; childInfo must be
                // non-null here.
                rank_info.text = (item.childInfo!!.position + 1).toString()
            } else {
                rank_info.visibility = View.INVISIBLE
            }

            // A null or blank superscript hides the label. Otherwise a new #FFF0EA rounded
            // background with kx corners is built on every bind.
            if (item.superscript.isNullOrBlank()) {
                hot_label.visibility = View.GONE
            } else {
                hot_label.visibility = View.VISIBLE
                val bgRadius = getDimenPixelSize(R.dimen.kx)
                hot_label.background = createRoundRectDrawable(color = Color.parseColor("#FFF0EA"), cornerSize = bgRadius)
                hot_label.text = item.superscript
            }

            video_title.text = item.item?.title
        }
    }
}
