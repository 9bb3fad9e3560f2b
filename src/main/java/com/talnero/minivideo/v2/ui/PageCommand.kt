package com.talnero.minivideo.v2.ui

import com.talnero.entity.card.SZCard

/** Hands command to the page as its current holder's click, with the current card. */
internal fun DetailFragment.sendPageCommand(command: Int) {
    val position = currentPosition
    val card: SZCard? = if (position < adapter.count) adapter.getItem(position) else null
    onHolderPageClickEvent(mCurrentViewHolder, position, card, command)
}
