/*
 * Binds one card into a related-video row, showing its cover, view count, duration, round avatar,
 * author name and title. It also attaches throttled click actions to the avatar, author name,
 * whole card and title. A card wrapped in CommentUiState is unwrapped before any of this. After
 * binding, the row reports a stats event through the event view model.
 */
package com.talnero.minivideo.v2.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.content.item.online.OnlineVideoItem
import com.talnero.content.item.online.OnlineVideoItem.OnlineVideoInfo
import com.talnero.core.lang.CountFormatter
import com.talnero.entity.card.SZCard
import com.talnero.entity.card.SZContentCard
import com.talnero.minivideo.v2.data.CommentUiState
import com.talnero.minivideo.v2.vm.EventViewModel
import com.talnero.minivideo.v2.vm.VideoDetailViewModel
import com.talnero.video.stagger.view.StaggeredCoverView
import com.talnero.setThrottledClickListener

import funu.CircleTransform
import funu.DurationFormatter

import video.watchit.R

class RelateViewHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<SZCard>(LayoutInflater.from(parent.context).inflate(R.layout.n2, parent, false)) {

    private val mLabel: TextView = itemView.findViewById(R.id.a4w)
    private val mCoverIv: StaggeredCoverView = itemView.findViewById(R.id.am9)
    private val mWatchCnt: TextView = itemView.findViewById(R.id.amb)
    private val mDurationTv: TextView = itemView.findViewById(R.id.am_)
    private val mAvatarIv: ImageView = itemView.findViewById(R.id.am7)
    private val mAuthorName: TextView = itemView.findViewById(R.id.am8)
    private val mVideoTitle: TextView = itemView.findViewById(R.id.ama)

    /**
     * Each view model is resolved once, on first access, through the given initializer. Both are
     * nullable, so the stats post at the end of binding is skipped when the event one is null.
     */
    internal val mEventVM: EventViewModel? by lazy(LazyEventViewModel(this))
    internal val mDetailVM: VideoDetailViewModel? by lazy(LazyVideoDetailViewModel(this))

    fun setLabelVisible(isVisible: Boolean) {
        mLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onBindViewHolder(data: SZCard?) {
        super.onBindViewHolder(data)
        if (data == null) return
        // A CommentUiState is unwrapped to its inner card, and a null inner card ends binding
        // here.
        val realData = if (data is CommentUiState) {
            data.card
        } else {
            data
        } ?: return
        // Only the first media item is shown, so get(0) needs a non-empty list for content cards.
        // A card that is not an SZContentCard gives a null item.
        val cardItem = (realData as? SZContentCard)?.mediaItems?.get(0)
        mCoverIv.bind(cardItem)
        mCoverIv.hidePlayIcon()
        if (cardItem?.contentItem is OnlineVideoItem) {
            val onlineItem = cardItem.contentItem as OnlineVideoItem
            val videoInfo = onlineItem.videoInfo as OnlineVideoInfo
            // A negative view count clears the label. For example, -1 shows empty text, while 0 is
            // still formatted.
            if (videoInfo.viewCount >= 0) {
                mWatchCnt.text = CountFormatter.formatCount(context, videoInfo.viewCount)
            } else {
                mWatchCnt.text = ""
            }
            mDurationTv.text = DurationFormatter.format(onlineItem.duration)
        }
        // A null or blank avatar URL hides the image. Otherwise the image loads through the
        // holder's request manager with a placeholder and a circular transform.
        if (cardItem?.subscriptionAccount?.avatarUrl.isNullOrBlank()) {
            mAvatarIv.visibility = View.GONE
        } else {
            mAvatarIv.visibility = View.VISIBLE
            requestManager.load(cardItem?.subscriptionAccount?.avatarUrl)
                .placeholder(R.drawable.q2)
                .transform(CircleTransform())
                .into(mAvatarIv)
        }
        TextOrHideBinder(mAuthorName, cardItem?.subscriptionAccount?.name)
        TextOrHideBinder(mVideoTitle, cardItem?.title)

        // Avatar and author-name clicks are wired only when a media item exists. Card and title
        // clicks are always wired, even when the item is null.
        cardItem?.let { mAvatarIv.setThrottledClickListener(RelateAvatarClickAction(this, it)) }
        cardItem?.let { mAuthorName.setThrottledClickListener(RelateAccountClickAction(this, it)) }
        getView<View>(R.id.n3)
            .setThrottledClickListener(RelateCardClickAction(this, cardItem, realData))
        mVideoTitle.setThrottledClickListener(RelateCardDetailClickAction(this, cardItem, realData))
        // Posts event code 31 with the unwrapped card and the adapter position minus 2. For
        // example, position 5 reports 3.
        mEventVM?.statsEventLD?.value =
            Triple(31, realData, adapterPosition - 2)
    }
}
