/*
 * Click callback that forwards taps on a LazyPostImageView to its owner's holder.
 */
package com.renvelix.main.home.subs.feed

import android.view.View

internal class MachinePostCardClickListener(private val owner: LazyPostImageView) : (View) -> Unit {

    fun onViewClick(v: View) {
        // Does nothing when no listener is set.
        owner.holder.onHolderItemClickListener?.onHolderChildViewEvent(owner.holder, 8)

    }

    override fun invoke(p1: View) {
        onViewClick(p1)
    }
}
