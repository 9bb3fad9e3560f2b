/*
 * Click callback bound to one PostCardItem that reports the tap to the manual post holder's
 * listener as a child item event.
 */
package com.renvelix.main.home.subs.feed

import android.view.View
import funu.PostCardItem

class ManualPostChildClickListener(
    private val holder: SubsManualPostImageTextHolder,
    private val item: PostCardItem
) : (View) -> Unit {
    fun onViewClick(v: View) {
        // Passes 0, the captured item and 16, and ignores the clicked view.
        holder.onHolderItemClickListener?.onHolderChildItemEvent(holder, 0, item, 16)
    }

    override fun invoke(p1: View) {
        onViewClick(p1)
    }
}
