/*
 * Finds and returns the TextView with id dr inside the B holder's item view on each call.
 */
package com.renvelix.main.home.subs.viewholder

import android.widget.TextView
import funu.ClickAction
import video.watchit.R

internal class BatchFollowBTextLookup2(
    private val holder: SubscriptionBatchFollowBHolder
) : ClickAction<TextView> {

    override fun invoke(): TextView = holder.itemView.findViewById(R.id.dr)
}
