package com.renvelix.main.home.subs.feed

import android.view.View
import funu.SingleArgFunction

/**
 * PackageName: com.renvelix.main.home.subs.feed
 */
internal class ManualPostCardClickListener(private val holder: SubsManualPostImageTextHolder) : SingleArgFunction<View, Unit> {

	/**
	 * Nothing happens when no item click listener is set; sends child-view event code 8.
	 */
	override fun invoke(it: View) {
		holder.onHolderItemClickListener?.onHolderChildViewEvent(holder, 8)
	}

}
