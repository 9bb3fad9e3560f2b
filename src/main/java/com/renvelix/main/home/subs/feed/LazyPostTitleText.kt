/*
 * Returns the TextView with id ajr from the holder's item view, with no listener attached and a
 * fresh lookup on every call.
 */
package com.renvelix.main.home.subs.feed

import android.widget.TextView
import funu.ClickAction
import video.watchit.R

/**
 * PackageName: com.renvelix.main.home.subs.feed
 */
internal class LazyPostTitleText(private val holder: SubsMachinePostViewHolder) : ClickAction<TextView> {

	override fun invoke(): TextView =
		holder
			.itemView
			.findViewById<TextView>(R.id.ajr)

}
