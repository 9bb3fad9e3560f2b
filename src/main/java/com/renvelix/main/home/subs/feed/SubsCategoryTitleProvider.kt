/*
 * Finds the category title TextView in the holder's item view, repeating the search on each call.
 */
package com.renvelix.main.home.subs.feed

import android.widget.TextView
import video.watchit.R

class SubsCategoryTitleProvider(private val holder: SubsCategoryViewHolder) : () -> TextView {
    override fun invoke(): TextView {
        return holder.itemView.findViewById<TextView>(R.id.hw)
    }
}
