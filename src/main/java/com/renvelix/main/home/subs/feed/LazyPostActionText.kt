/*
 * Returns the TextView with id al0 from the holder's item view after attaching a throttled
 * PostCommentClickListener, which reaches the holder through this object's public holder property.
 */
package com.renvelix.main.home.subs.feed

import android.widget.TextView
import com.talnero.setThrottledClickListener
import funu.ClickAction
import video.watchit.R

/**
 * PackageName: com.renvelix.main.home.subs.feed
 */
internal class LazyPostActionText(val holder: SubsMachinePostViewHolder) : ClickAction<TextView> {

	override fun invoke(): TextView {
		return holder.itemView.findViewById<TextView>(R.id.al0).apply {
			setThrottledClickListener(PostCommentClickListener(this@LazyPostActionText))
		}
	}
}
