/*
 * Returns, on each call, a resource dimension converted to whole pixels for the current display;
 * the shared instance holds no state.
 */
package com.renvelix.main.pc

import com.talnero.core.lang.AppContext
import funu.ClickAction
import video.watchit.R

internal class LayoutDimenProvider : ClickAction<Int> {
    companion object {
        @JvmField
        val instance = LayoutDimenProvider()
    }

    override fun invoke(): Int {
        return AppContext.getContext().resources.getDimensionPixelSize(R.dimen.lk)
    }
}
