/*
 * Returns the ConstraintLayout Barrier with id en from the holder's item view, searching the view
 * tree again on every call.
 */
package com.renvelix.main.home.subs.feed

import androidx.constraintlayout.widget.Barrier
import funu.ClickAction
import video.watchit.R

/**
 * PackageName: com.renvelix.main.home.subs.feed
 */
internal class LazyPostBarrier(private val holder: SubsMachinePostViewHolder) : ClickAction<Barrier> {

	override fun invoke(): Barrier =
		holder
			.itemView
			.findViewById<Barrier>(R.id.en)

}
