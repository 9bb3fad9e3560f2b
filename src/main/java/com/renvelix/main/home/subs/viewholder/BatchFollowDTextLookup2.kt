/*
 * Finds and returns the TextView with id dr inside the D holder's item view on each call.
 */
package com.renvelix.main.home.subs.viewholder

import android.widget.TextView
import funu.ClickAction
import video.watchit.R

internal class BatchFollowDTextLookup2(
    private val holder: SubscriptionBatchFollowDHolder
) : ClickAction<TextView> {

    override fun invoke(): TextView = holder.itemView.findViewById(R.id.dr)
}
