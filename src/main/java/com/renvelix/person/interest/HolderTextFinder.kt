/*
 * Callable that looks up TextView a1i in the holder's item view on every call.
 */
package com.renvelix.person.interest

import android.widget.TextView
import video.watchit.R

internal class HolderTextFinder(private val holder: InterestViewHolder) : () -> TextView {
    override fun invoke(): TextView = holder.itemView.findViewById(R.id.a1i)
}
