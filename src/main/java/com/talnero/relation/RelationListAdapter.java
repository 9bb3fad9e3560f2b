/*
 * Adapter for relation lists: each basic item is an author row built by RelationListViewHolder
 * with the given Glide RequestManager, and the footer is a CommonFooterHolder.
 */
package com.talnero.relation;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.holder.BaseFooterHolder;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.CommonFooterHolder;
import com.talnero.entity.item.info.SZSubscriptionAccount;

import video.watchit.R;

public class RelationListAdapter extends CommonPageAdapter<SZSubscriptionAccount> {
    private final int ITEM_TYPE_AUTHOR = 16;
    protected RequestManager mRequestManager;

    public RelationListAdapter(RequestManager requestManager) {
        this.mRequestManager = requestManager;
    }

    @Override
    public BaseRecyclerViewHolder<SZSubscriptionAccount> onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // Only type 16 gets a holder, and getBasicItemViewType returns 16 for every position.
        if (viewType == ITEM_TYPE_AUTHOR) {
            return new RelationListViewHolder(parent, mRequestManager);
        }
        return null;
    }

    @Override
    public BaseFooterHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // The footer gets an empty first text and the i_ string as its second.
        return new CommonFooterHolder(parent, "", parent.getContext().getString(R.string.i_), getRequestManager());
    }

    @Override
    public int getBasicItemViewType(int position) {
        return ITEM_TYPE_AUTHOR;
    }
}
