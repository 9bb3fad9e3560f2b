/*
 * Runnable that matches the list holder's more-arrow shadow to the horizontal scroll room left.
 * While the RecyclerView exists and is attached to a window, the shadow is visible if the list can
 * still scroll right and invisible otherwise.
 */
package com.renvelix.main.home.subs.viewholder;

import android.view.View;
import androidx.core.view.ViewCompat;

class MoreArrowUpdater implements Runnable {
    final SubscriptionAccountListViewHolder holder;

    MoreArrowUpdater(SubscriptionAccountListViewHolder listHolder) {
        holder = listHolder;
    }

    @Override
    public void run() {
        if (holder.mRecyclerView != null && ViewCompat.isAttachedToWindow(holder.mRecyclerView)) {
            if (holder.mRecyclerView.canScrollHorizontally(1))
                holder.mMoreArrowShadow.setVisibility(View.VISIBLE);
            else
                holder.mMoreArrowShadow.setVisibility(View.INVISIBLE);
        }
    }
}
