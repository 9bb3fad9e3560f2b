package com.renvelix.main.navi

import com.talnero.core.ConfigHelper
import com.talnero.core.lang.AppContext

/**
 * Cooldown length in hours from config, default 0. As a function object it can back a lazy.
 */
internal object SubAfterHoursLoader : () -> Int {
    override fun invoke(): Int {
        return ConfigHelper.getInt(AppContext.getContext(), "sub_after_hours", 0)
    }
}
