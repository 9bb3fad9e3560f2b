/*
 * Returns the ActivityStateManager singleton on each call, wrapped as a ClickAction so it can be
 * supplied on demand.
 */
package com.renvelix.main.pc.history

import funu.ActivityStateManager
import funu.ClickAction

internal class StateManagerProvider : ClickAction<ActivityStateManager> {
    companion object {
        @JvmField
        val instance = StateManagerProvider()
    }

    override fun invoke(): ActivityStateManager {
        return ActivityStateManager.getInstance()
    }
}
