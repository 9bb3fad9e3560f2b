package com.talnero.profile.message.ui

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.base.holder.HolderItemClickListener
import com.talnero.profile.message.entities.TaggedStrings
import funu.StatsReporter

/**
 * Opens the official-message screen when the header entry of the message list is tapped, and
 * records a click stat for it.
 */
class EntryClickListener(private val fragment: MessageCenterFragment) :
    HolderItemClickListener<TaggedStrings> {
    override fun onHolderChildViewEvent(
        holder: BaseRecyclerViewHolder<TaggedStrings>?,
        eventId: Int
    ) {
        // Every eventId is treated the same way, and nothing happens while the fragment has no
        // activity.
        fragment.run {
            activity?.let {
                // Passing the fragment makes the fragment, not the activity, receive the result
                // under OFFICIAL_CODE.
                OfficialMessageActivity.start(this, it, null, MessageCenterFragment.OFFICIAL_CODE)
                val stats = ClickStatsBean(it)
                // The page is the fragment's page path with "/message/official" appended.
                stats.page = getPVEPage() + "/message/official"
                StatsReporter.report(stats)
            }
        }
    }

    /**
     * Item events are deliberately left unhandled.
     */
    override fun onHolderChildItemEvent(
        holder: BaseRecyclerViewHolder<TaggedStrings>?,
        eventId: Int,
        item: Any?,
        position: Int
    ) {

    }

}
