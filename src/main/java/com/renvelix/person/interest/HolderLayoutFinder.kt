/*
 * Callable that looks up LinearLayout a1g in the holder's item view on every call.
 */
package com.renvelix.person.interest

import android.widget.LinearLayout
import video.watchit.R

internal class HolderLayoutFinder(private val holder: InterestViewHolder) : () -> LinearLayout {
    override fun invoke(): LinearLayout = holder.itemView.findViewById(R.id.a1g)
}
