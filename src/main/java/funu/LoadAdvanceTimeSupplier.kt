/*
 * Reads "relate_load_advance_time" from config, defaulting to 10. RelateVideoLoadHelper multiplies
 * it by 1000 to get milliseconds.
 */
package funu

import com.talnero.core.ConfigHelper
import com.talnero.core.lang.AppContext

class LoadAdvanceTimeSupplier : () -> Int {
    override fun invoke(): Int {
        return ConfigHelper.getInt(AppContext.get(), "relate_load_advance_time", 10)
    }
    companion object {
        val instance:LoadAdvanceTimeSupplier
            = LoadAdvanceTimeSupplier()
    }
}
