/*
 * Each call creates a new AtomicBoolean seeded from the insert_open config flag, which defaults to
 * false.
 */
package com.talnero.video.stagger.helper

import com.talnero.core.ConfigHelper
import com.talnero.core.lang.AppContext
import java.util.concurrent.atomic.AtomicBoolean

internal val insertOpenFlagProvider: () -> AtomicBoolean = {
    AtomicBoolean(ConfigHelper.getBooleanConfig(AppContext.getContext(), "insert_open", false))
}
