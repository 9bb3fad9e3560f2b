/*
 * Reports child view event 8 for the holder reached through the given LazyPostActionText, skipping
 * the call when that holder has no item click listener.
 */
package com.renvelix.main.home.subs.feed

import android.view.View

/**
 * PackageName: com.renvelix.main.home.subs.feed
 */
internal class PostCommentClickListener(private val lazyActionText: LazyPostActionText) : Function1<View, Unit> {

	override fun invoke(it: View) {
		lazyActionText.holder.onHolderItemClickListener?.onHolderChildViewEvent(
			lazyActionText.holder,
			8
		)
	}

}
