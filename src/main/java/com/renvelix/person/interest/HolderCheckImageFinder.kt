/*
 * Callable that looks up ImageView a1f in the holder's item view on every call.
 */
package com.renvelix.person.interest

import android.widget.ImageView
import video.watchit.R

internal class HolderCheckImageFinder(private val holder: InterestViewHolder) : () -> ImageView {
    override fun invoke(): ImageView = holder.itemView.findViewById(R.id.a1f)
}
