/*
 * On click, reports child view event 8 for its holder to onHolderItemClickListener; the clicked
 * view is ignored, and a null listener means no call.
 */
package com.renvelix.main.home.subs.feed

import android.view.View

/**
 * PackageName: com.renvelix.main.home.subs.feed
 */
internal class ManualPostImageClickListener(private val holder: SubsManualPostImageTextHolder) : Function1<View, Unit> {

	override fun invoke(it: View) {
		holder.onHolderItemClickListener?.onHolderChildViewEvent(holder, 8)
	}

}
