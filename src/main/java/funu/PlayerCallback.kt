package funu

import com.talnero.siplayer.player.base.PlayerException

/**
 * Hears what the post player does: its states, its progress and the resolution it plays at.
 */
interface PlayerCallback {

    fun notifyPlayerProgress(currentPos: Long, bufferPos: Long, totalDuration: Long)

    fun notifyPlayerPlaying()

    fun notifyPlayerPaused()

    fun notifyPlayerStopped()

    fun notifyPlayerBuffering()

    fun notifyPlayerError(e: PlayerException?)

    fun notifyPlayerComplete()

    fun notifyUpdateResolution(manual: Boolean, resolution: String?)

    fun notifySwitchResolution(success: Boolean, currResolution: String?)
}
