package com.talnero.follow

import android.os.SystemClock

/**
 * @description lazy loading factory for view model key
 */
internal object ElapsedRealtimeKeyFactory : () -> String {
    /**
     * The key is the millisecond uptime at first access, so two keys created in the same
     * millisecond are equal.
     */
    override fun invoke() = SystemClock.elapsedRealtime().toString()
}
