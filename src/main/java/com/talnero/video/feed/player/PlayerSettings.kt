/*
 * Exposes the mute flag, read once on first access and cached afterward.
 */
package com.talnero.video.feed.player

class PlayerSettings {

	companion object MuteCompanion {

		private val muteLazy = lazy(MuteFlagProvider)

		fun isMuteEnabled(): Boolean {
			return muteLazy.value
		}

	}
}
