/*
 * Reads the "player_lag_show" boolean from ConfigHelper on each invocation, returning false when
 * it is not set.
 */
package com.talnero.minivideo.widget

import com.talnero.core.ConfigHelper
import com.talnero.core.lang.AppContext

object PlayerLagShowSwitch : Function0<Boolean> {
    override fun invoke(): Boolean {
        return ConfigHelper.getBoolean(AppContext.get(), "player_lag_show", false)
    }
}
