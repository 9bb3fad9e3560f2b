/*
 * Looks up the RedDotImageView with id R.id.adv inside a LikeVideoViewHolder's item view,
 * returning null when the layout has no such view.
 */
package com.talnero.profile.message.ui.holder

import com.talnero.widget.RedDotImageView
import funu.ClickAction
import video.watchit.R

internal class LikeVideoAvatarFinder(private val holder: LikeVideoViewHolder) : ClickAction<RedDotImageView?> {
    override fun invoke(): RedDotImageView? {
        return holder.itemView.findViewById(R.id.adv)
    }
}
