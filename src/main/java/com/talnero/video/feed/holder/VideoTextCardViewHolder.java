/*
 * Shows an ad card as a title with an optional description, and opts out of impression tracking by
 * returning false from isSupportImpTracker.
 */
package com.talnero.video.feed.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.AdCard;

import video.watchit.R;

public class VideoTextCardViewHolder extends BaseRecyclerViewHolder<AdCard> {

    private TextView mTitleView;
    private TextView mDescView;

    public VideoTextCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.k3);
        mTitleView = (TextView) getView(R.id.i4);
        mDescView = (TextView) getView(R.id.hy);
    }

    @Override
    public boolean isSupportImpTracker() {
        return false;
    }

    @Override
    public void onBindViewHolder(AdCard item) {
        super.onBindViewHolder(item);
        mTitleView.setText(item.getTitle());
        // The description view is hidden when the text is null or empty and made visible again
        // otherwise, since a recycled view may carry the earlier card's visibility.
        if (TextUtils.isEmpty(item.getDescription())) {
            mDescView.setVisibility(View.GONE);
        } else {
            mDescView.setText(item.getDescription());
            mDescView.setVisibility(View.VISIBLE);
        }
    }
}
