/*
 * Finds the cover ImageView in a PokePostViewHolder's item view by id each time it is invoked.
 */
package com.talnero.profile.message.ui.holder

import android.widget.ImageView
import funu.ClickAction
import video.watchit.R

/**
 * Simulating a Callable
 */
internal class PokePostCoverLookup(
    val holder: PokePostViewHolder
) :
    ClickAction<ImageView> {

    override fun invoke(): ImageView =
        holder.itemView.findViewById(R.id.b1s)
}
