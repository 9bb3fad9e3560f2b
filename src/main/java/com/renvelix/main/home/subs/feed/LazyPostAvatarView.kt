/*
 * Returns the ImageView with id adr from the holder's item view, searching again on every call and
 * attaching no listener.
 */
package com.renvelix.main.home.subs.feed

import android.widget.ImageView
import funu.ClickAction
import video.watchit.R

/**
 * PackageName: com.renvelix.main.home.subs.feed
 */
internal class LazyPostAvatarView(private val holder: SubsMachinePostViewHolder) : ClickAction<ImageView> {

	override fun invoke(): ImageView =
		holder
			.itemView
			.findViewById<ImageView>(R.id.adr)

}
