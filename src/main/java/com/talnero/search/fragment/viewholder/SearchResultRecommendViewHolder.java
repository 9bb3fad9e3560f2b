/*
 * Holds a recommendation row in search results that only inflates its layout; binding is left
 * entirely to BaseRecyclerViewHolder.
 */
package com.talnero.search.fragment.viewholder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;

import funu.RecommendResultData;

import video.watchit.R;

public class SearchResultRecommendViewHolder extends BaseRecyclerViewHolder<RecommendResultData> {

    public SearchResultRecommendViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.vi, requestManager);
    }
}
