/*
 * Finds and returns the ImageView with id dm inside the D holder's item view on each call.
 */
package com.renvelix.main.home.subs.viewholder

import android.widget.ImageView
import funu.ClickAction
import video.watchit.R

internal class BatchFollowDImageLookup1(
    private val holder: SubscriptionBatchFollowDHolder
) : ClickAction<ImageView> {

    override fun invoke(): ImageView = holder.itemView.findViewById(R.id.dm)
}
