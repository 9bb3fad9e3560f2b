/*
 * Finds and returns the FollowStatusView with id vh inside the B holder's item view each time it
 * is invoked.
 */
package com.renvelix.main.home.subs.viewholder

import com.talnero.follow.ui.view.FollowStatusView
import funu.ClickAction
import video.watchit.R

internal class BatchFollowBStatusLookup(
    private val holder: SubscriptionBatchFollowBHolder
) : ClickAction<FollowStatusView> {

    override fun invoke(): FollowStatusView = holder.itemView.findViewById(R.id.vh)
}
