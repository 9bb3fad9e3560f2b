/*
 * Paged adapter for plain items in the landscape list. Every basic item uses view type 17 and a
 * LandscapeItemViewHolder. Each status change goes through the base adapter first and is then
 * handed to that holder, which may hide its title bar.
 */
package com.talnero.listplayer.landscroll.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.item.SZItem;

import funu.FeedLoader;

import java.util.List;

public class LandscapeListAdapter extends CommonPageAdapter<SZItem> {

    public LandscapeListAdapter(RequestManager imageRequestManager, FeedLoader feedLoader) {
        super(imageRequestManager, feedLoader);
    }

    @Override
    public int getBasicItemViewType(int i) {
        // One type serves every position, so any recycled holder can show any item.
        return 17;
    }

    @Override
    public BaseRecyclerViewHolder<SZItem> onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        return new LandscapeItemViewHolder(parent, getRequestManager());
    }

    @Override
    protected void onViewStatusChanged(BaseRecyclerViewHolder<SZItem> viewHolder, int i, List list) {
        super.onViewStatusChanged(viewHolder, i, list);
        if (viewHolder instanceof LandscapeItemViewHolder) {
            ((LandscapeItemViewHolder) viewHolder).onViewStatusChanged(i, list);
        }
    }
}
