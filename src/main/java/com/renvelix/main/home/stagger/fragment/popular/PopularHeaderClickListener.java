/*
 * Handles child-view events from the popular feed header. Event 22 records that network settings
 * were clicked. When the header holds a StaggerCard, it also reports a "home_tab_header" click and
 * opens the network settings screen. Item events are ignored.
 */
package com.renvelix.main.home.stagger.fragment.popular;

import com.renvelix.main.home.stagger.adapter.StaggerCard;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.stats.CommonStats;

import funu.NetworkUtils;

class PopularHeaderClickListener implements HolderItemClickListener {
    final PopularNestedStaggerFragment fragment;

    PopularHeaderClickListener(PopularNestedStaggerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder holder, int event) {
        if (event == 22) {
            // The flag is set on every event 22, even when the header data is not a StaggerCard.
            fragment.mIsClickNetworkSet = true;
            if (holder.getData() instanceof StaggerCard) {
                CommonStats.reportClick("home_tab_header");
                NetworkUtils.openNetworkSettings(fragment.getContext());
            }
        }
    }

    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder holder, int event, Object item, int position) {
    }
}
