/*
 * Click callback for a manual post image that reports child-view event 20 to the holder's
 * listener.
 */
package com.renvelix.main.home.subs.feed

import android.view.View

class ManualPostImageClickListener2(private val holder: SubsManualPostImageTextHolder) :
    (View) -> Unit {

    fun onViewClick(v: View) {
        // Uses the same code 20 as the machine post click listener.
        holder.onHolderItemClickListener?.onHolderChildViewEvent(holder, 20)
    }

    override fun invoke(p1: View) {
        onViewClick(p1)
    }
}
