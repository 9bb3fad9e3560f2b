/*
 * Binds a text-only ad card into a recycler row: the constructor caches the title and description
 * views once, and each bind fills them for the current card.
 */
package com.talnero.video.stagger.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.AdCard;

import video.watchit.R;

public class StaggerTextCardViewHolder extends BaseRecyclerViewHolder<AdCard> {
    private TextView mTitleView;
    private TextView mDescView;

    public StaggerTextCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.k3);

        mTitleView = getView(R.id.i4);
        mDescView = getView(R.id.hy);
    }

    @Override
    public void onBindViewHolder(AdCard item) {
        super.onBindViewHolder(item);
        mTitleView.setText(item.getTitle());
        // The description is set GONE when empty and back to VISIBLE otherwise, so a reused row
        // never keeps a stale hidden state.
        if (TextUtils.isEmpty(item.getDescription())) {
            mDescView.setVisibility(View.GONE);
        } else {
            mDescView.setText(item.getDescription());
            mDescView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isSupportImpTracker() {
        return false;
    }
}
