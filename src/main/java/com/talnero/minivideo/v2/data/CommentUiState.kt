package com.talnero.minivideo.v2.data

import com.talnero.entity.card.SZCard
import com.talnero.entity.card.SZContentCard
import com.talnero.entity.item.SZItem
import funu.Comment2

/**
 * Extends SZContentCard so it can sit in the card list. VideoInfoAdapter treats it at positions 0
 * and 1 as header rows. The item is the card's own (getItem).
 */
class CommentUiState(
    item: SZItem? = null,
    var checked: Boolean? = null,
    val tags: List<Comment2>? = null,
    val card: SZCard? = null,
    private val hidden: Boolean = false,
    val state: State? = State.NORMAL,
    val authorListState: AuthorListState? = null
) : SZContentCard() {
    init {
        item?.let { items.add(it) }
    }
}
