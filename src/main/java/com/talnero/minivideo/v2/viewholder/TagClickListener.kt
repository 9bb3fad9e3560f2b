/*
 * Reports taps on a keyword tag to the event view model as a Triple of 41, the keyword and its
 * position.
 */
package com.talnero.minivideo.v2.viewholder

import android.view.View
import com.talnero.entity.item.SZItem
import com.talnero.minivideo.v2.widget.TagFlowLayout

internal class TagClickListener(
    private val holder: VideoDetailHolder,
    private val item: SZItem
) : TagFlowLayout.OnTagClickListener {

    override fun onTagClick(view: View, data: Any?, position: Int) {
        // A view that is not shown posts nothing; position indexes item.keywords directly, so it
        // must lie within its bounds.
        if (view.isShown) {
            holder.mEventVM?.tagEventLD?.value = Triple(41, item.keywords[position], position)
        }
    }
}
