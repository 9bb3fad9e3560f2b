/*
 * Posts a stats event for the holder's data, when present, and then the same account event as the
 * account click.
 */
package com.talnero.minivideo.v2.viewholder

import android.view.View
import com.talnero.entity.item.SZItem

internal class RelateAvatarClickAction(
    private val holder: RelateViewHolder,
    private val item: SZItem
) : Function1<View, Unit> {

    fun onRelateClick(view: View) {
        // The Triple carries 33, the data and the position minus two; with null data only the
        // account event follows.
        holder.data?.let { holder.mEventVM?.statsEventLD?.value = Triple(33, it, holder.adapterPosition - 2) }
        holder.mEventVM?.clickAccountLD?.value = item to (holder.adapterPosition - 2)
    }

    override fun invoke(p1: View) {
        onRelateClick(p1)
    }
}
