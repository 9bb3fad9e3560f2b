/*
 * Supplies the viewing-history cells for the capped horizontal strip, using HistoryInnerHolder for
 * ordinary entries and HistoryMoreHolder for the last slot. No header holder is overridden, so the
 * base adapter's null header holder applies.
 */
package com.renvelix.main.pc.navigation.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.renvelix.main.pc.navigation.adapter.holder.HistoryInnerHolder;
import com.renvelix.main.pc.navigation.adapter.holder.HistoryMoreHolder;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.content.base.ContentItem;

public class HistoryHorizontalAdapter extends InnerHorizontalAdapter<ContentItem> {

    public HistoryHorizontalAdapter(RequestManager requestManager) {
        super(requestManager);
    }

    @Override
    BaseRecyclerViewHolder<ContentItem> createItemHolder(ViewGroup parent) {
        return new HistoryInnerHolder(parent, getRequestManager());
    }

    @Override
    BaseRecyclerViewHolder<ContentItem> createMoreHolder(ViewGroup parent) {
        return new HistoryMoreHolder(parent, getRequestManager());
    }
}
