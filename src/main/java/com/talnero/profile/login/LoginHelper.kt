package com.talnero.profile.login

import android.os.SystemClock
import funu.TipPrefs
import kotlin.Triple

object LoginHelper {
    private val iconIds by lazy(LoginIconResIds)
    private val loginMethods by lazy(LoginMethodsProvider)

    /**
     * Throws NoSuchElementException for any method other than facebook, google, phone or email.
     */
    fun getMethodInfo(method: String) =
        loginMethods.asSequence().filter(LoginTypeMatcher(method)).first().value

    /**
     * Picks [size] distinct icons, using the digits of the uptime as indices.
     */
    fun pickRandomIcons(size: Int = 3): IntArray {
        var seed = SystemClock.elapsedRealtime()

        val indices = mutableSetOf<Int>()
        // size must not exceed iconIds.size, or the set can never reach it.
        while (indices.size != size) {
            // With ten icons, each step takes one decimal digit: seed 1211 gives 1, then 1
            // (duplicate, skipped), 2, 0.
            indices.add((seed % iconIds.size).toInt())
            seed /= iconIds.size

            // The seed has run out of new digits; draw a fresh one so the loop can end.
            if (seed == 0L && 0 in indices) seed = (Math.random() * Long.MAX_VALUE).toLong()
        }

        // The set keeps insertion order, so icons follow the order the digits were drawn.
        val result = mutableListOf<Int>()
        indices.forEach {
            result.add(iconIds[it])
        }
        return result.toIntArray()
    }

    /**
     * Returns a stored counter that starts at a random value and grows by one
     * on each call, capped at 66666666.
     */
    fun nextSequence(): Long {
        var count = TipPrefs.getLoginRandomCount()
        // A stored 0 means no value yet, so a new starting value is drawn.
        if (count == 0L) {
            count = (66666 + (Math.random() * 66666667)).toLong().coerceAtMost(66666666L)
            TipPrefs.setLoginRandomCount(count)
        } else {
            ++count
            if (count > 66666666) count = 66666666L

            TipPrefs.setLoginRandomCount(count)
        }
        return count
    }
}
