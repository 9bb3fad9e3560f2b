/*
 * Base adapter for a horizontal strip that shows at most ten cells, the last of which can become a
 * more cell. It maps each position to view type 101 or 102, asks the subclass hooks for the
 * matching holder, and binds that holder with the item at the position.
 */
package com.renvelix.main.pc.navigation.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.adapter.HeaderFooterRecyclerAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;

public abstract class InnerHorizontalAdapter<T> extends HeaderFooterRecyclerAdapter<T, Integer> {
    public InnerHorizontalAdapter(RequestManager manager) {
        super(manager, null);
    }

    abstract BaseRecyclerViewHolder<T> createItemHolder(ViewGroup parent);

    abstract BaseRecyclerViewHolder<T> createMoreHolder(ViewGroup parent);

    @Override
    protected void onBindBasicItemView(BaseRecyclerViewHolder<T> baseRecyclerViewHolder, int i) {
        baseRecyclerViewHolder.onBindViewHolder(getItem(i));
    }

    @Override
    public BaseRecyclerViewHolder<T> onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {

            case 101:
                return createItemHolder(parent);
            case 102:
                return createMoreHolder(parent);
        }
        return null;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // Header data takes one slot, so the more cell moves up by one: with no header, position 9
        // gets type 102; with header data, position 8 does.
        int limit = 9 - (getHeaderData() != null ? 1 : 0);
        if (position == limit) {
            return 102;
        }
        return 101;
    }

    @Override
    public int getItemCount() {
        // A base count of 25 is reported as 10. A count of 4 stays 4, so the limit position never
        // occurs and every cell is type 101.
        return Math.min(super.getItemCount(), 10);
    }

    @Override
    public BaseRecyclerViewHolder<Integer> onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public BaseRecyclerViewHolder<Object> onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
