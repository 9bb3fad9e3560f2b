/*
 * Maps each Message to a row by its rawType. getBasicItemViewType turns the type into an integer
 * code, and onCreateBasicItemViewHolder turns that code back into the matching holder. Both
 * methods share the private constants, so a new message type needs a code, a branch in each method
 * and a holder class. Any type not listed falls to the empty code and an EmptyViewHolder. Header
 * rows always get an OfficialMessageHeader, whatever view type is asked for.
 */
package com.talnero.profile.message.ui.adapter

import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.talnero.base.adapter.CommonPageAdapter
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.base.holder.EmptyViewHolder
import com.talnero.profile.message.entities.Message
import com.talnero.profile.message.entities.Type
import com.talnero.profile.message.ui.holder.LikeCommentViewHolder
import com.talnero.profile.message.ui.holder.LikeVideoViewHolder
import com.talnero.profile.message.ui.holder.OfficialMessageHeader
import com.talnero.profile.message.ui.holder.PokePostViewHolder
import com.talnero.profile.message.ui.holder.PokedViewHolder
import com.talnero.profile.message.ui.holder.ReplyCommentViewHolder
import com.talnero.profile.message.ui.holder.ReplyVideoViewHolder
import funu.FeedLoader

class MessageCenterAdapter(
    requestManager: RequestManager,
    impressionTracker: FeedLoader,
) : CommonPageAdapter<Message>(requestManager, impressionTracker) {

    /**
     * These codes are the only link between the type chosen for a position and the holder built
     * for it, so they must stay distinct.
     */
    private val ITEM_EMPTY = 100
    private val ITEM_TYPE_LIKE_COMMENT = 101
    private val ITEM_TYPE_LIKE_VIDEO = 102
    private val ITEM_TYPE_REPLY_COMMENT = 103
    private val ITEM_TYPE_REPLY_VIDEO = 104
    private val ITEM_POKED = 105
    private val ITEM_POKED_POST = 106

    /**
     * For example, a Message whose rawType is Type.POKED yields 105, and
     * onCreateBasicItemViewHolder then builds a PokedViewHolder for it.
     */
    override fun getBasicItemViewType(position: Int): Int {
        when (getBasicItem(position).rawType) {
            Type.LikeComment -> return ITEM_TYPE_LIKE_COMMENT
            Type.LikeVideo -> return ITEM_TYPE_LIKE_VIDEO
            Type.ReplyComment -> return ITEM_TYPE_REPLY_COMMENT
            Type.ReplyVideo -> return ITEM_TYPE_REPLY_VIDEO
            Type.POKED -> return ITEM_POKED
            Type.POKED_POST -> return ITEM_POKED_POST
            else -> {}
        }

        // Reached for any rawType without a branch above, so such a message is shown as an empty
        // row.
        return ITEM_EMPTY
    }

    override fun onCreateBasicItemViewHolder(
        parent: ViewGroup?,
        viewType: Int,
    ): BaseRecyclerViewHolder<Message> {
        // A code not listed here, including ITEM_EMPTY, builds an EmptyViewHolder.
        return when (viewType) {
            ITEM_TYPE_LIKE_COMMENT -> LikeCommentViewHolder(parent)
            ITEM_TYPE_LIKE_VIDEO -> LikeVideoViewHolder(parent)
            ITEM_TYPE_REPLY_COMMENT -> ReplyCommentViewHolder(parent)
            ITEM_TYPE_REPLY_VIDEO -> ReplyVideoViewHolder(parent)
            ITEM_POKED -> PokedViewHolder(parent)
            ITEM_POKED_POST -> PokePostViewHolder(parent)
            else -> EmptyViewHolder<Message>(parent)
        }
    }

    override fun onCreateHeaderViewHolder(
        parent: ViewGroup?,
        viewType: Int,
    ): BaseRecyclerViewHolder<*> {
        return OfficialMessageHeader(parent)
    }
}
