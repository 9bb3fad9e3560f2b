/*
 * Handles a tap on a search suggestion row. It reads the suggestion from the holder's data,
 * dispatches it to the fragment together with the adapter position as event 300, and then collects
 * an item click stat on /SearchInput/Relate with the word, position and the fragment's stats
 * extras.
 */
package com.talnero.search.fragment;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.search.bean.SearchRecommendBean;
import com.talnero.search.bean.SearchRecommendItemEventBean;

import funu.StatsReporter;
import com.talnero.base.holder.HolderItemClickListener;
import funu.PveStatsBuilder;

class SearchRecommendClickListener implements HolderItemClickListener {

    final SearchRecommendFragment fragment;

    SearchRecommendClickListener(SearchRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder holder, int position) {
        // The holder data must be a non-null SearchRecommendItemBean; a null holder, null data or
        // another type throws before anything is dispatched.
        SearchRecommendBean.SearchRecommendItemBean itemBean = (SearchRecommendBean.SearchRecommendItemBean) holder.getData();
        SearchRecommendItemEventBean eventBean = new SearchRecommendItemEventBean();
        // The adapter position is used both in the event and in the stats call; the position
        // argument is not read.
        eventBean.setPosition(holder.getAdapterPosition());
        String recommend = itemBean.getSuggestion();
        eventBean.setRecommendWord(recommend);
        fragment.dispatchEvent(300, eventBean);
        PveStatsBuilder route = PveStatsBuilder.create("/SearchInput");
        route.append("/Relate");
        StatsReporter.collectItemClick(route, recommend, String.valueOf(holder.getAdapterPosition()), "/Word", fragment.getStatsExtras());
    }

    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder holder, int position, Object value, int action) {

    }
}
