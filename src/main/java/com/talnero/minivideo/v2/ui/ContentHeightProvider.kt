/*
 * Supplies the content height for the fragment's context each time it is invoked.
 */
package com.talnero.minivideo.v2.ui

import com.talnero.core.utils.Utils
import funu.ClickAction

class ContentHeightProvider(val fragment: DetailFragment) : ClickAction<Int> {
    override fun invoke(): Int {
        return Utils.getContentHeight(fragment.mContext)
    }
}
