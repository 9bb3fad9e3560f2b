/*
 * Finds the second text view in a ReplyCommentViewHolder's item view, using the same id as
 * PokedSecondTextLookup.
 */
package com.talnero.profile.message.ui.holder

import android.widget.TextView
import funu.ClickAction
import video.watchit.R

/**
 * Simulating a Callable
 */
internal class ReplyCommentSecondTextLookup(
    val holder: ReplyCommentViewHolder
) :
    ClickAction<TextView> {
    override fun invoke(): TextView =
        holder.itemView.findViewById(R.id.ady)
}
