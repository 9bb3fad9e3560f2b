package funu

import android.os.SystemClock

/** The time of the user's last action on the full-screen player (a tap on its controls). */
object InteractionTracker {
    @JvmStatic
    var lastInteraction: Long = 0
        private set

    @JvmStatic
    fun onInteract() {
        lastInteraction = SystemClock.elapsedRealtime()
    }
}
