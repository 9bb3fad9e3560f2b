/*
 * Adapts a ContentItem to an SZCard through the toSZCard extension, so it can be passed as a
 * mapping function; the shared instance holds no state.
 */
package com.renvelix.main.pc.history

import com.talnero.content.base.ContentItem
import com.talnero.entity.card.SZCard
import com.talnero.toSZCard

internal class ContentItemToCardMapper : Function1<ContentItem, SZCard> {
    companion object {
        @JvmField
        val instance = ContentItemToCardMapper()
    }

    override fun invoke(item: ContentItem): SZCard {
        return item.toSZCard()
    }
}
