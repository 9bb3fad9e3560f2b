/*
 * Repeats the card click's steps under onCardDetailClick: with a non-null item it posts 32 for the
 * card at adapter position minus two, then updates the detail view model's current item.
 */
package com.talnero.minivideo.v2.viewholder

import android.view.View
import com.talnero.entity.card.SZCard
import com.talnero.entity.card.SZContentCard
import com.talnero.entity.item.SZItem

internal class RelateCardDetailClickAction(
    private val holder: RelateViewHolder,
    private val item: SZItem?,
    private val card: SZCard
) : Function1<View, Unit> {

    fun onCardDetailClick(view: View) {
        item?.let { item ->
            holder.mEventVM?.statsEventLD?.value = Triple(32, card, holder.adapterPosition - 2)
            // Any card that is not an SZContentCard is passed as null.
            holder.mDetailVM?.updateCurrentItem(card as? SZContentCard, item)
        }
    }

    override fun invoke(p1: View) {
        onCardDetailClick(p1)
    }
}
