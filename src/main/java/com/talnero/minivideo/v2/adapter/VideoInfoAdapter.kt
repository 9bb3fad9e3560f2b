/*
 * Lays out a video detail list. CommentUiState cards at the first two positions render as a detail
 * header and a comment block. Every other item renders as a related-video row, and the first of
 * those rows shows a label. The detail and comment holders are kept in fields after they are
 * created, so callers can reach them through the two getters.
 */
package com.talnero.minivideo.v2.adapter

import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.talnero.base.adapter.BaseAdCardListAdapter
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.entity.card.SZCard
import com.talnero.minivideo.v2.data.CommentUiState
import com.talnero.minivideo.v2.viewholder.RelateViewHolder
import com.talnero.minivideo.v2.viewholder.VideoCommentHolder
import com.talnero.minivideo.v2.viewholder.VideoDetailHolder
import funu.FeedLoader

class VideoInfoAdapter(requestManager: RequestManager, impTracker: FeedLoader) : BaseAdCardListAdapter(requestManager, impTracker) {
    /**
     * Each cached holder stays null until RecyclerView first asks for its view type. From then on,
     * that same instance is returned for every later request.
     */
    private var mDetailHolder: VideoDetailHolder? = null
    private var mCommentHolder: VideoCommentHolder? = null
    private val VIDEO_DETAIL_TYPE = 10
    private val VIDEO_COMMENT_TYPE = 11
    private val VIDEO_RELATE_TYPE = 12

    fun getVideoDetailHolder(): VideoDetailHolder? {
        return mDetailHolder
    }

    fun getCommentHolder(): VideoCommentHolder? {
        return mCommentHolder
    }

    /**
     * The type depends on both the position and the item's class. A CommentUiState at position 2
     * or later is a related row, and so is any other card at position 0 or 1. Example: items
     * [CommentUiState, card, card] give types 10, 12, 12.
     */
    override fun getContentItemViewType(position: Int): Int {
        return if (position == 0 && getItem(position) is CommentUiState) VIDEO_DETAIL_TYPE
        else if (position == 1 && getItem(position) is CommentUiState) VIDEO_COMMENT_TYPE
        else VIDEO_RELATE_TYPE
    }

    /**
     * Returns null when group is null or when viewType matches none of the three types.
     */
    override fun onCreateContentItemViewHolder(group: ViewGroup?, viewType: Int): BaseRecyclerViewHolder<out SZCard>? {
        var holder: BaseRecyclerViewHolder<out SZCard>? = null
        if (group != null) {
            if (viewType == VIDEO_DETAIL_TYPE) {
                // The cached holder is reused instead of building a new one, so asking twice for
                // this type yields the same holder.
                if (mDetailHolder == null) {
                    mDetailHolder = VideoDetailHolder(group)
                }
                holder = mDetailHolder
            } else if (viewType == VIDEO_COMMENT_TYPE) {
                if (mCommentHolder == null) {
                    mCommentHolder = VideoCommentHolder(group)
                }
                holder = mCommentHolder
            } else if (viewType == VIDEO_RELATE_TYPE) {
                holder = RelateViewHolder(group)
            }
        }
        return holder
    }

    override fun onBindBasicItemView(holder: BaseRecyclerViewHolder<SZCard>?, position: Int) {
        // The base bind runs first, and label visibility is then set on top of it, only for
        // related rows.
        super.onBindBasicItemView(holder, position)
        if (holder is RelateViewHolder) {
            // The label goes on the first related row: position 0 when there are no header rows,
            // position 1 when only item 0 is a CommentUiState, or position 2 when items 0 and 1 are.
            if (position == 0){
                holder.setLabelVisible(true)
            } else if (position == 1 && getItem(0) is CommentUiState && getItem(1) !is CommentUiState){
                holder.setLabelVisible(true)
            } else if (position == 2 && getItem(0) is CommentUiState && getItem(1) is CommentUiState){
                holder.setLabelVisible(true)
            } else {
                holder.setLabelVisible(false)
            }
        }
    }

    /**
     * Returns a fixed portal name. Despite the nullable type, the result is never null.
     */
    fun getContextPortal(): String? {
        return "detail_recommend_list"
    }
}
