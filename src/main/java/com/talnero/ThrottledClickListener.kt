/*
 * Runs the block on click unless ClickUtils.isFastDoubleClick, given the view and 500 ms, reports
 * a fast repeat.
 */
package com.talnero

import android.view.View
import com.talnero.core.utils.ui.ClickUtils

internal class ThrottledClickListener(
    private val block: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!ClickUtils.isFastDoubleClick(view, 500L)) {
            block(view)
        }
    }
}
