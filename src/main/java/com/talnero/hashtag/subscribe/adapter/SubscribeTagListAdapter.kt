/*
 * Adapts a paged list of Tag items for a RecyclerView: each item row is a TagListViewHolder, and
 * the footer is a CommonFooterHolder that shows the more-subscribe text and uses the shared image
 * request manager.
 */
package com.talnero.hashtag.subscribe.adapter

import android.view.ViewGroup
import com.talnero.base.adapter.CommonPageAdapter
import com.talnero.base.holder.BaseFooterHolder
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.base.holder.CommonFooterHolder
import com.talnero.entity.item.Tag
import com.talnero.hashtag.subscribe.viewholder.TagListViewHolder
import com.bumptech.glide.RequestManager
import funu.FeedLoader
import video.watchit.R

class SubscribeTagListAdapter(requestManager: RequestManager, impressionTracker: FeedLoader)
    : CommonPageAdapter<Tag>(requestManager, impressionTracker) {
    override fun onCreateBasicItemViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): BaseRecyclerViewHolder<Tag> {
        return TagListViewHolder(parent)
    }

    override fun onCreateFooterViewHolder(parent: ViewGroup, viewType: Int): BaseFooterHolder {
        return CommonFooterHolder(
            parent,
            "",
            parent.context.getString(R.string.hashtag_more_subscribe),
            requestManager
        )
    }

    /**
     * There is only one item view type, so every row goes through onCreateBasicItemViewHolder.
     */
    override fun getBasicItemViewType(position: Int): Int {
        return 0
    }

}
