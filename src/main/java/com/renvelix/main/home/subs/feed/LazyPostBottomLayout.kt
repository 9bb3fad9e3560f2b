/*
 * Returns the PostPosterBottomLayout with id ak0 found in the holder's item view; nothing is
 * configured on it, and each call repeats the lookup.
 */
package com.renvelix.main.home.subs.feed

import com.renvelix.main.home.subs.feed.widgets.PostPosterBottomLayout
import funu.ClickAction
import video.watchit.R

/**
 * PackageName: com.renvelix.main.home.subs.feed
 */
internal class LazyPostBottomLayout(private val holder: SubsMachinePostViewHolder) : ClickAction<PostPosterBottomLayout> {

	override fun invoke(): PostPosterBottomLayout =
		holder
			.itemView
			.findViewById<PostPosterBottomLayout>(R.id.ak0)

}
