/*
 * Paged adapter that shows every SearchRecommendItemBean in a SearchRecommendViewHolder.
 * getBasicItemViewType returns 0 for all positions and the holder factory ignores the view type,
 * so all rows use one holder kind.
 */
package com.talnero.search.fragment.adapter;

import android.view.ViewGroup;

import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.search.bean.SearchRecommendBean;
import com.talnero.search.fragment.viewholder.SearchRecommendViewHolder;

public class SearchRecommendAdapter extends CommonPageAdapter<SearchRecommendBean.SearchRecommendItemBean> {
    @Override
    public BaseRecyclerViewHolder<SearchRecommendBean.SearchRecommendItemBean> onCreateBasicItemViewHolder(
            ViewGroup parent, int viewType) {
        return new SearchRecommendViewHolder(parent);
    }

    @Override
    public int getBasicItemViewType(int position) {
        return 0;
    }
}
