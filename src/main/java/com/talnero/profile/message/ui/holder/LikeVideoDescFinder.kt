/*
 * Looks up the TextView with id R.id.adw in a LikeVideoViewHolder's item view, giving null when it
 * is absent.
 */
package com.talnero.profile.message.ui.holder

import android.widget.TextView
import funu.ClickAction
import video.watchit.R

internal class LikeVideoDescFinder(private val holder: LikeVideoViewHolder) : ClickAction<TextView?> {
    override fun invoke(): TextView? {
        return holder.itemView.findViewById(R.id.adw)
    }
}
