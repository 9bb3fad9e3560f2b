/*
 * Click callback for a category card that reports child-view event 17 to the holder's listener,
 * and is skipped when none is set.
 */
package com.renvelix.main.home.subs.feed

import android.view.View

class SubsCategoryClickListener(private val holder: SubsCategoryViewHolder) : (View) -> Unit {

    fun onViewClick(v: View) {
        holder.onHolderItemClickListener?.onHolderChildViewEvent(
            holder, 17)
    }

    override fun invoke(p1: View) {
        onViewClick(p1)
    }
}
