/*
 * Turns a view click into an account event, posting the item with its adapter position minus two
 * to the holder's clickAccountLD.
 */
package com.talnero.minivideo.v2.viewholder

import android.view.View
import com.talnero.entity.item.SZItem

internal class RelateAccountClickAction(
    private val holder: RelateViewHolder,
    private val item: SZItem
) : Function1<View, Unit> {

    fun onAccountClick(view: View) {
        // Adapter position 4 is posted as 2.
        holder.mEventVM?.clickAccountLD?.value = item to (holder.adapterPosition - 2)
    }

    override fun invoke(p1: View) {
        onAccountClick(p1)
    }
}
