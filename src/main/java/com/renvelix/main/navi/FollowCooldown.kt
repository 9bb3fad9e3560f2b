package com.renvelix.main.navi

import funu.TipPrefs
import java.util.concurrent.TimeUnit

class FollowCooldown {
    companion object {
        /**
         * Read once per process; later config changes are ignored.
         */
        private val subAfterHoursLazy = lazy(SubAfterHoursLoader)

        private val subAfterHours: Int
            get() = subAfterHoursLazy.value

        /**
         * Expired when never shown (0) or when whole elapsed hours reach subAfterHours. toHours
         * truncates, so 5h59m counts as 5, and a setting of 0 is always expired.
         */
        fun isExpired(): Boolean {
            val end = TipPrefs.getSubsTabLastShowTime()
            return end == 0L
                    || TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - end) >= subAfterHours
        }
    }
}
