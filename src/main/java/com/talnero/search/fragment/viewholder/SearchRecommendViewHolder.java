/*
 * A search suggestion row built on SearchItemViewHolder. It shows the bean's suggestion text with
 * the agn drawable as its icon, and a tap is forwarded to the item listener as child view event
 * 300, with no position or data.
 */
package com.talnero.search.fragment.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.talnero.search.bean.SearchRecommendBean;

import video.watchit.R;

public class SearchRecommendViewHolder extends SearchItemViewHolder<SearchRecommendBean.SearchRecommendItemBean> {
    public SearchRecommendViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected void handleItemClick(View v) {
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildViewEvent(this, 300);
        }
    }

    @Override
    protected String getText(SearchRecommendBean.SearchRecommendItemBean data) {
        return data.getSuggestion();
    }

    @Override
    protected int getIconRes() {
        return R.drawable.agn;
    }
}
