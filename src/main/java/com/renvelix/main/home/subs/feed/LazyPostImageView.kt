/*
 * Returns the ImageView with id b18 from the holder's item view, after giving it a throttled click
 * handler that calls the holder's onClickPlayEvent.
 */
package com.renvelix.main.home.subs.feed

import android.widget.ImageView
import com.talnero.setThrottledClickListener
import funu.ClickAction
import video.watchit.R

/**
 * PackageName: com.renvelix.main.home.subs.feed
 */
internal class LazyPostImageView(val holder: SubsMachinePostViewHolder) : ClickAction<ImageView> {

	override fun invoke(): ImageView {
		return holder
			.itemView
			.findViewById<ImageView>(R.id.b18)
			.apply {
				setThrottledClickListener { holder.onClickPlayEvent() }
			}
	}
}
