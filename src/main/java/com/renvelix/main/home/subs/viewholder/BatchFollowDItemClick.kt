/*
 * Forwards a click to the holder's child-view listener with event code 20134; it does nothing when
 * no listener is set.
 */
package com.renvelix.main.home.subs.viewholder

import android.view.View

internal class BatchFollowDItemClick(
    private val holder: SubscriptionBatchFollowDHolder
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        holder.onHolderItemClickListener?.onHolderChildViewEvent(
            holder,
            20134
        )
    }
}
