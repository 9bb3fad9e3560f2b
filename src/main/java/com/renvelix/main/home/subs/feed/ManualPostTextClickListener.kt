/*
 * Click callback for manual post text that sends child-view event 8 to the holder's listener when
 * one is set.
 */
package com.renvelix.main.home.subs.feed

import android.view.View

class ManualPostTextClickListener(private val holder: SubsManualPostImageTextHolder) :
    (View) -> Unit {

    fun onViewClick(v: View) {
        holder.onHolderItemClickListener?.onHolderChildViewEvent(holder, 8)
    }

    override fun invoke(p1: View) {
        onViewClick(p1)
    }
}
