/*
 * Forwards a click to the holder's onHolderItemClickListener as child view event 8, doing nothing
 * when that listener is null.
 */
package com.renvelix.main.home.subs.feed

import android.view.View

/**
 * PackageName: com.renvelix.main.home.subs.feed
 */
internal class ManualPostCardClickListener(private val holder: SubsManualPostImageTextHolder) : Function1<View, Unit> {

	override fun invoke(it: View) {
		holder.onHolderItemClickListener?.onHolderChildViewEvent(holder, 8)
	}

}
