/*
 * Forwards tag clicks and tag draws to the holder's listener as child-item events carrying the
 * position and tag; nothing is sent when no listener is set.
 */
package com.renvelix.main.home.subs.viewholder

import com.talnero.entity.item.Tag
import com.talnero.minivideo.widget.tags.TagsView

class HashTagItemEventListener(private val holder: SubscriptionHashTagViewHolder) :
    TagsView.OnItemEventListener<Tag> {
    override fun onItemClick(tag: Tag, position: Int) {
        holder.onHolderItemClickListener?.onHolderChildItemEvent(
            holder,
            position,
            tag,
            20124
        )
    }

    /**
     * Draws report event 20125 so the listener can tell them apart from clicks (20124).
     */
    override fun onItemDraw(tag: Tag, position: Int) {
        holder.onHolderItemClickListener?.onHolderChildItemEvent(
            holder,
            position,
            tag,
            20125
        )
    }
}
