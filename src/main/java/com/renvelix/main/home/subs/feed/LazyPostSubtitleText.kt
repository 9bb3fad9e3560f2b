/*
 * Returns the TextView with id b1n from the holder's item view, repeating the lookup on every
 * call.
 */
package com.renvelix.main.home.subs.feed

import android.widget.TextView
import funu.ClickAction
import video.watchit.R

/**
 * PackageName: com.renvelix.main.home.subs.feed
 */
internal class LazyPostSubtitleText(private val holder: SubsMachinePostViewHolder) : ClickAction<TextView> {

	override fun invoke(): TextView =
		holder
			.itemView
			.findViewById<TextView>(R.id.b1n)

}
