/*
 * Looks up the TextView with id R.id.ady in a LikeCommentViewHolder's item view, giving null when
 * it is absent.
 */
package com.talnero.profile.message.ui.holder

import android.widget.TextView
import funu.ClickAction
import video.watchit.R

internal class LikeCommentTitleFinder(private val holder: LikeCommentViewHolder) : ClickAction<TextView?> {
    override fun invoke(): TextView? {
        return holder.itemView.findViewById(R.id.ady)
    }
}
