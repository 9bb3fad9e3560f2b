/*
 * Finds the title TextView in the machine post holder's item view and attaches a throttled click
 * listener before returning it.
 */
package com.renvelix.main.home.subs.feed

import android.widget.TextView
import com.talnero.setThrottledClickListener
import video.watchit.R

class MachinePostTitleProvider(val holder: SubsMachinePostViewHolder) : () -> TextView {
    override fun invoke(): TextView {
        val title = holder.itemView.findViewById<TextView>(R.id.b1a)
        // The listener gets this provider so it can reach the same holder.
        title.setThrottledClickListener(MachinePostTitleClickListener(this))
        return title
    }
}
