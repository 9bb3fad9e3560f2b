/*
 * Gives a zero-argument function returning ActivityStateManager.getInstance() at call time, and
 * exposes one shared companion instance so no new wrapper is made per use.
 */
package com.renvelix.main.pc.navigation.holder

import funu.ActivityStateManager
import funu.ClickAction
import kotlin.jvm.internal.Lambda

internal class ActivityStateManagerProviderLambdaB : Lambda<ActivityStateManager>(0), ClickAction<ActivityStateManager> {
    override fun invoke(): ActivityStateManager {
        return ActivityStateManager.getInstance()
    }

    companion object {
        val instance = ActivityStateManagerProviderLambdaB()
    }
}
