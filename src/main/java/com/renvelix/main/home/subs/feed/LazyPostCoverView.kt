/*
 * Returns the plain View with id p9 from the holder's item view, repeating the lookup on every
 * call.
 */
package com.renvelix.main.home.subs.feed

import android.view.View
import funu.ClickAction
import video.watchit.R

/**
 * PackageName: com.renvelix.main.home.subs.feed
 */
internal class LazyPostCoverView(private val holder: SubsMachinePostViewHolder) : ClickAction<View> {

	override fun invoke(): View =
		holder
			.itemView
			.findViewById<View>(R.id.p9)

}
