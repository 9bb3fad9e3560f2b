package funu

import com.talnero.entity.card.SZContentCard
import com.talnero.entity.item.SZItem

/**
 * The request for the related videos of a card's item. Two requests for the same card and item
 * are equal, so the task manager sees a repeated one as the same task.
 */
data class RelateRequest(val card: SZContentCard, val item: SZItem) : ApiRequest
