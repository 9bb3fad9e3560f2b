/*
 * Click callback for a machine post that reports child-view event 20 to the holder's listener, if
 * any.
 */
package com.renvelix.main.home.subs.feed

import android.view.View

class SubsMachinePostClickListener(private val holder: SubsMachinePostViewHolder) : (View) -> Unit {

    fun onViewClick(v: View) {
        holder.onHolderItemClickListener?.onHolderChildViewEvent(holder, 20)
    }

    override fun invoke(p1: View) {
        onViewClick(p1)
    }
}
