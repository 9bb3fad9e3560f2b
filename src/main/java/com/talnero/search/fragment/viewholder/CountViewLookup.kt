/*
 * Finds the TextView with id b2f inside a video item holder's view; it serves as a lazy
 * initializer.
 */
package com.talnero.search.fragment.viewholder

import android.widget.TextView
import video.watchit.R

internal class CountViewLookup(private val holder: SearchTopRankVideoHolder.VideoItemViewHolder) : () -> TextView {
    override fun invoke(): TextView =
        holder.itemView.findViewById<TextView>(R.id.b2f)
}
