/*
 * Wraps ActivityStateManager.getInstance() as a zero-argument function that fetches the manager
 * only when invoked; callers share the companion's one instance.
 */
package com.renvelix.main.pc.navigation.holder

import funu.ActivityStateManager
import funu.ClickAction
import kotlin.jvm.internal.Lambda

internal class ActivityStateManagerProviderLambdaA : Lambda<ActivityStateManager>(0), ClickAction<ActivityStateManager> {
    override fun invoke(): ActivityStateManager {
        return ActivityStateManager.getInstance()
    }

    companion object {
        val instance = ActivityStateManagerProviderLambdaA()
    }
}
