package com.talnero.profile.formal.child

import com.talnero.core.lang.AppContext
import com.talnero.core.utils.Utils
import com.talnero.getDimenPixelSize
import video.watchit.R

/**
 * Recomputed on every call, so a status bar height that changes at runtime is picked up without
 * caching.
 */
object HeaderOffsetProvider : () -> Int {
    // Fixed header dimension plus the status bar height
    override fun invoke(): Int {
        return R.dimen.oe.getDimenPixelSize() + Utils.getStatusBarHeight(AppContext.getContext())
    }
}
