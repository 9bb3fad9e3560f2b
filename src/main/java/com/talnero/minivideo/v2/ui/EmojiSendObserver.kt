/*
 * When an emoji is sent, reports it through the current holder if it is an ImmersiveVideoHolder.
 * It then logs a send_emoji card action with the holder's card data, under a stats path that
 * starts at /VideoImmersive and is extended by /Feed, /comment and /icon.
 */
package com.talnero.minivideo.v2.ui

import androidx.lifecycle.Observer
import com.talnero.entity.card.SZCard
import com.talnero.entity.card.SZContentCard
import com.talnero.minivideo.v2.ui.header.ImmersiveVideoHolder
import com.talnero.stats.CardContentStats
import funu.PveStatsBuilder

class EmojiSendObserver(val fragment: DetailFragment) : Observer<String?> {
    override fun onChanged(emoji: String?) {
        // Null or blank emojis are ignored, and so is the case where there is no current holder.
        if (emoji != null && !emoji.isBlank() && fragment.mCurrentViewHolder != null) {
            val holder = fragment.mCurrentViewHolder
            (holder as? ImmersiveVideoHolder)?.reportEmoji("/comment/send_emoji", emoji, "comment_emoji", null)

            // The card fields feed the action report; stats info is added only when the card is an
            // SZContentCard.
            val card = holder!!.getItemData() as SZCard
            val mm = PveStatsBuilder.create("/VideoImmersive")
            mm.addPath("/Feed")
            mm.addPath("/comment")
            mm.addPath("/icon")
            CardContentStats.reportCardAction(mm, card.getLoadSource()?.name, card.getCardId(), card.getCardType(), fragment.currentSZItem, "send_emoji", (card as? SZContentCard)?.getStatsInfo(), true, fragment.mPortal)
        }
    }
}
