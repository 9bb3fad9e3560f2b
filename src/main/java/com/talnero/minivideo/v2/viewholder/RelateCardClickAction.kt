/*
 * Handles a related-card click by posting a stats event for the card and making it the detail view
 * model's current item; a null item skips both.
 */
package com.talnero.minivideo.v2.viewholder

import android.view.View
import com.talnero.entity.card.SZCard
import com.talnero.entity.card.SZContentCard
import com.talnero.entity.item.SZItem

internal class RelateCardClickAction(
    private val holder: RelateViewHolder,
    private val item: SZItem?,
    private val card: SZCard
) : Function1<View, Unit> {

    fun onCardClick(view: View) {
        item?.let { item ->
            holder.mEventVM?.statsEventLD?.value = Triple(32, card, holder.adapterPosition - 2)
            // A card that is not an SZContentCard reaches updateCurrentItem as null.
            holder.mDetailVM?.updateCurrentItem(card as? SZContentCard, item)
        }
    }

    override fun invoke(p1: View) {
        onCardClick(p1)
    }
}
