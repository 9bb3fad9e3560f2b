/*
 * Returns the category container LinearLayout from the holder's item view, looked up again on each
 * call.
 */
package com.renvelix.main.home.subs.feed

import android.widget.LinearLayout
import video.watchit.R

class SubsCategoryContainerProvider(private val holder: SubsCategoryViewHolder) :
    () -> LinearLayout {
    override fun invoke(): LinearLayout {
        return holder.itemView.findViewById<LinearLayout>(R.id.hx)
    }
}
