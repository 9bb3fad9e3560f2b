/*
 * Turns each ContentItem into an SZCard through the toSZCard extension; callers reuse the single
 * companion instance instead of creating new mappers.
 */
package com.renvelix.main.pc.navigation.holder

import com.talnero.content.base.ContentItem
import com.talnero.entity.card.SZCard
import com.talnero.toSZCard
import kotlin.jvm.internal.Lambda

internal class ContentItemToCardMapper : Lambda<SZCard>(1), Function1<ContentItem, SZCard> {
    override fun invoke(it: ContentItem): SZCard {
        return it.toSZCard()
    }

    companion object {
        val instance = ContentItemToCardMapper()
    }
}
