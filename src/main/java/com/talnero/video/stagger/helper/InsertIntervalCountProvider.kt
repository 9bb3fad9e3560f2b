/*
 * Each call reads the insert_interval_cnt integer from app config, defaulting to 0.
 */
package com.talnero.video.stagger.helper

import com.talnero.core.ConfigHelper
import com.talnero.core.lang.AppContext

internal val insertIntervalCountProvider: () -> Int = {
    ConfigHelper.getIntConfig(AppContext.getContext(), "insert_interval_cnt", 0)
}
