package com.talnero

import com.talnero.core.lang.AppContext

/**
 * Reads resource values through the application context.
 */
object ResUtils {
    @JvmStatic
    fun getDimensionPixelSize(resId: Int): Int = AppContext.getContext().resources.getDimensionPixelSize(resId)
}
