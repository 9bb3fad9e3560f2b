/*
 * Finds the red-dot avatar view in a PokedViewHolder's item view. It uses the same id as
 * ReplyCommentAvatarLookup.
 */
package com.talnero.profile.message.ui.holder

import com.talnero.widget.RedDotImageView
import funu.ClickAction
import video.watchit.R

/**
 * Simulating a Callable
 */
internal class PokedAvatarLookup(
    val holder: PokedViewHolder
) :
    ClickAction<RedDotImageView> {
    override fun invoke(): RedDotImageView =
        holder.itemView.findViewById(R.id.adv)
}
