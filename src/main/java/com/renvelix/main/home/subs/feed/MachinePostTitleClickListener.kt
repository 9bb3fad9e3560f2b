/*
 * Click callback for the machine post title, forwarding taps to the holder's listener.
 */
package com.renvelix.main.home.subs.feed

import android.view.View

class MachinePostTitleClickListener(private val owner: MachinePostTitleProvider) : (View) -> Unit {

    fun onViewClick(v: View) {
        // Sends code 8, the same code the card image listener sends.
        owner.holder.onHolderItemClickListener?.onHolderChildViewEvent(owner.holder, 8)
    }

    override fun invoke(p1: View) {
        onViewClick(p1)
    }
}
