/*
 * Looks up the FollowStatusTextView with id vi in the holder's item view and attaches a
 * FollowClickListener that holds this object before returning it.
 */
package com.renvelix.main.home.subs.feed

import com.talnero.video.feed.holder.view.FollowStatusTextView
import funu.ClickAction
import video.watchit.R

/**
 * PackageName: com.renvelix.main.home.subs.feed
 */
internal class LazyFollowStatusView(@JvmField val holder: SubsMachinePostViewHolder) : ClickAction<FollowStatusTextView> {

	override fun invoke(): FollowStatusTextView {
		return holder.itemView.findViewById<FollowStatusTextView>(R.id.vi).apply {
			setFollowClickListener(FollowClickListener(this@LazyFollowStatusView))
		}
	}
}
