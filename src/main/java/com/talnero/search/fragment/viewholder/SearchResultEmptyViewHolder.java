/*
 * Shows the empty search result state, an icon plus a message, both taken from the bound
 * EmptyResultData.
 */
package com.talnero.search.fragment.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;

import funu.EmptyResultData;

import video.watchit.R;

public class SearchResultEmptyViewHolder extends BaseRecyclerViewHolder<EmptyResultData> {

    private TextView mEmptyTitle;
    private ImageView mErrorIcon;

    public SearchResultEmptyViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.ve, requestManager);
        mEmptyTitle = (TextView) getView(R.id.qb);
        mErrorIcon = (ImageView) getView(R.id.rs);
    }

    /**
     * Views are found once in the constructor, and each bind only updates the text and image. A
     * null item throws, since both getters are called on it.
     */
    @Override
    public void onBindViewHolder(EmptyResultData item) {
        super.onBindViewHolder(item);
        mEmptyTitle.setText(item.getEmptyText());
        mErrorIcon.setImageResource(item.getEmptyIconRes());
    }
}
