/*
 * Returns the ConstraintLayout Barrier from the manual post holder's item view, searching again on
 * every call.
 */
package com.renvelix.main.home.subs.feed

import androidx.constraintlayout.widget.Barrier
import video.watchit.R

class ManualPostBarrierProvider(private val holder: SubsManualPostImageTextHolder) : () -> Barrier {
    override fun invoke(): Barrier {
        return holder.itemView.findViewById(R.id.en)
    }
}
