/*
 * Reads the "video_support_recommend" config flag, which is true when unset. RelateVideoLoadHelper
 * skips all related loading when it is false.
 */
package funu

import com.talnero.core.ConfigHelper
import com.talnero.core.lang.AppContext

class SupportRecommendSupplier : () -> Boolean {
    override fun invoke(): Boolean {
        return ConfigHelper.getBoolean(AppContext.get(), "video_support_recommend", true)
    }

    companion object {
        val instance:SupportRecommendSupplier = SupportRecommendSupplier()
    }
}
