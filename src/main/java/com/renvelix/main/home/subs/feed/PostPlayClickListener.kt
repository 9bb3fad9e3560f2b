/*
 * Ignores the clicked view and calls onClickPlayEvent on the holder whenever the view it is set on
 * is clicked.
 */
package com.renvelix.main.home.subs.feed

import android.view.View

/**
 * PackageName: com.renvelix.main.home.subs.feed
 */
internal class PostPlayClickListener(private val holder: SubsMachinePostViewHolder) : Function1<View, Unit> {

	override fun invoke(it: View) {
		holder.onClickPlayEvent()
	}

}
