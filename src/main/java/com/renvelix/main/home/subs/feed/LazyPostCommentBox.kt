/*
 * Returns the PostBottomCommentBox with id l4 from the holder's item view, after handing it the
 * pveCur string given to the constructor.
 */
package com.renvelix.main.home.subs.feed

import com.renvelix.main.home.subs.feed.widgets.PostBottomCommentBox
import funu.ClickAction
import video.watchit.R

/**
 * PackageName: com.renvelix.main.home.subs.feed
 */
internal class LazyPostCommentBox(private val holder: SubsMachinePostViewHolder, private val pveCur: String) : ClickAction<PostBottomCommentBox> {

	override fun invoke(): PostBottomCommentBox {
		return holder.itemView.findViewById<PostBottomCommentBox>(R.id.l4).apply {
			setPveCur(pveCur)
		}
	}
}
