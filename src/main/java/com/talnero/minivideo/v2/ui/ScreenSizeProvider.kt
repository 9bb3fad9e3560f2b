/*
 * Returns the value that ViewportCalculator computes from the screen width and height of the
 * fragment's context.
 */
package com.talnero.minivideo.v2.ui

import com.talnero.siplayer.utils.Utils
import funu.ClickAction
import funu.ViewportCalculator

class ScreenSizeProvider(val fragment: DetailFragment) : ClickAction<Int> {
    override fun invoke(): Int {
        return ViewportCalculator.compute(Utils.getScreenWidth(fragment.requireContext()), Utils.getScreenHeight(fragment.requireContext()))
    }
}
