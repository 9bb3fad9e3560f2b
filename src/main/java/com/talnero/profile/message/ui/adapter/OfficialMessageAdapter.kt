/*
 * Shows CcmMessage items in a single row layout. Every position reports the same view type, so
 * every row gets an OfficialMessageViewHolder. The EmptyViewHolder branch is reached only if some
 * other code is passed in.
 */
package com.talnero.profile.message.ui.adapter

import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.talnero.base.adapter.CommonPageAdapter
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.base.holder.EmptyViewHolder
import com.talnero.ccm.msg.CcmMessage
import com.talnero.profile.message.ui.holder.OfficialMessageViewHolder
import funu.FeedLoader

class OfficialMessageAdapter(
    requestManager: RequestManager,
    impressionTracker: FeedLoader,
) : CommonPageAdapter<CcmMessage>(requestManager, impressionTracker) {

    /**
     * The only view type this adapter reports.
     */
    private val NORMAL_MSG_INFO = 100

    override fun getBasicItemViewType(position: Int): Int {
        return NORMAL_MSG_INFO
    }

    override fun onCreateBasicItemViewHolder(
        parent: ViewGroup?,
        viewType: Int,
    ): BaseRecyclerViewHolder<CcmMessage> {
        return if (viewType == NORMAL_MSG_INFO) OfficialMessageViewHolder(parent) else EmptyViewHolder(parent)
    }
}
