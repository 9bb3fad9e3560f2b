/*
 * Looks up the ImageView with id R.id.b1s in a LikeCommentViewHolder's item view, giving null when
 * it is absent.
 */
package com.talnero.profile.message.ui.holder

import android.widget.ImageView
import funu.ClickAction
import video.watchit.R

internal class LikeCommentCoverFinder(private val holder: LikeCommentViewHolder) : ClickAction<ImageView?> {
    override fun invoke(): ImageView? {
        return holder.itemView.findViewById(R.id.b1s)
    }
}
