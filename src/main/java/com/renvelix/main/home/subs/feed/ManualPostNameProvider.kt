/*
 * Finds the name TextView in the manual post holder's item view on each call.
 */
package com.renvelix.main.home.subs.feed

import android.widget.TextView
import video.watchit.R

class ManualPostNameProvider(private val holder: SubsManualPostImageTextHolder) : () -> TextView {
    override fun invoke(): TextView {
        return holder.itemView.findViewById(R.id.ake)
    }
}
