/*
 * Supplies the player_mute flag, read through ConfigHelper using the app context.
 */
package com.talnero.video.feed.player

import com.talnero.core.ConfigHelper
import com.talnero.core.lang.AppContext

internal object MuteFlagProvider : () -> Boolean {
	override fun invoke(): Boolean =
			ConfigHelper.getBoolean(AppContext.getContext(), "player_mute",true)
}
