package com.talnero.search.fragment.viewholder

import android.widget.TextView
import video.watchit.R

/**
 * Finds the TextView with id awr inside a top-rank video holder's view; it serves as a lazy
 * initializer.
 */
internal class SubtitleViewLookup(private val holder: SearchTopRankVideoHolder) : () -> TextView {
    override fun invoke(): TextView =
        holder.itemView.findViewById<TextView>(R.id.awr)
}
