/*
 * Singleton supplier of the toolbar height in pixels. It adds the oe dimension to the status bar
 * height and recomputes the sum on every call.
 */
package com.talnero.profile.formal

import com.talnero.ResUtils
import com.talnero.core.lang.AppContext
import com.talnero.siplayer.utils.Utils
import funu.ClickAction
import video.watchit.R

internal object ToolbarHeightProvider : ClickAction<Int> {
    override operator fun invoke(): Int = toolbarHeight()

    private fun toolbarHeight(): Int =
        ResUtils.getDimensionPixelSize(R.dimen.oe) + Utils.getStatusBarHeight(AppContext.get())
}
