/*
 * Feed adapter that gives every content card the same view type and builds a
 * BaseHStaggerCardHolder for it. Other view types, or a null parent, go to the parent adapter.
 * Footers always use a CommonFooterHolder.
 */
package com.talnero.video.topvideo

import android.view.ViewGroup

import com.bumptech.glide.RequestManager
import com.talnero.base.holder.BaseFooterHolder
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.base.holder.CommonFooterHolder
import com.talnero.entity.card.SZCard
import com.talnero.video.stagger.adapter.StaggerFeedAdapter
import com.talnero.video.stagger.viewholder.adtest.BaseHStaggerCardHolder

import funu.FeedLoader

class TopVideoAdapter(requestManager: RequestManager, tracker: FeedLoader) : StaggerFeedAdapter(requestManager, tracker) {

    /**
     * Shifting left one bit doubles the parent's mini video poster type, giving this adapter its
     * own distinct type value.
     */
    private val ITEM_TYPE_TOP_VIDEO = ITEM_TYPE_MINI_VIDEO_POSTER shl 1

    override fun getContentItemViewType(position: Int, card: SZCard?): Int {
        // Position and card are ignored, so every content row uses the top video type.
        return ITEM_TYPE_TOP_VIDEO
    }

    override fun onCreateContentItemViewHolder(parent: ViewGroup?, viewType: Int): BaseRecyclerViewHolder<out SZCard> {
        if (viewType == ITEM_TYPE_TOP_VIDEO && parent != null) {
            // Built with the adapter's portal and request manager.
            return BaseHStaggerCardHolder(parent, mPortal, getRequestManager())
        }
        return super.onCreateContentItemViewHolder(parent, viewType)
    }


    override fun onCreateFooterViewHolder(parent: ViewGroup?, viewType: Int): BaseFooterHolder {
        // Returns the same footer holder for every viewType.
        return CommonFooterHolder(parent, getRequestManager())
    }
}
