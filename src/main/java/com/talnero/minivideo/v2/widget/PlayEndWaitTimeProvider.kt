/*
 * Reads the play-end wait time from config key "p_e_w_t", with a default of 5, and clamps it to
 * 1..99.
 */
package com.talnero.minivideo.v2.widget

import com.talnero.core.ConfigHelper
import com.talnero.core.lang.AppContext
import funu.ClickAction

internal object PlayEndWaitTimeProvider : ClickAction<Int> {
    override operator fun invoke() : Int {
        var waitTime: Int = ConfigHelper.getInt(AppContext.getContext(), "p_e_w_t", 5)
        // For example, 150 yields 99, and 0 or any negative value yields 1.
        if (waitTime > 99) {
            waitTime = 99
        } else if (waitTime < 1) {
            waitTime = 1
        }
        return waitTime
    }
}
