/*
 * Extends the relation list adapter so that accounts who are currently live get their own row
 * holder, while all other rows fall back to the parent's view types. Header rows use
 * HashtagHeader, and the footer is a CommonFooterHolder built with an empty first text and a
 * string resource.
 */
package com.talnero.follow.ui.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseFooterHolder;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.CommonFooterHolder;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.ui.holder.FollowingLiveItemViewHolder;
import com.talnero.follow.ui.holder.HashtagHeader;
import com.talnero.relation.RelationListAdapter;

import video.watchit.R;

public class FollowingListAdapter extends RelationListAdapter {

    /**
     * View type for live accounts; it has to differ from the parent's types, or
     * onCreateBasicItemViewHolder would build the live holder for ordinary rows.
     */
    private final int ITEM_TYPE_AUTHOR_LIVE = 17;

    public FollowingListAdapter(RequestManager requestManager) {
        super(requestManager);
    }

    @Override
    public int getBasicItemViewType(int position) {
        SZSubscriptionAccount account = getBasicItem(position);
        if (account.isLiving()) {
            return ITEM_TYPE_AUTHOR_LIVE;
        } else {
            return super.getBasicItemViewType(position);
        }
    }

    @Override
    public BaseRecyclerViewHolder<SZSubscriptionAccount> onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_AUTHOR_LIVE) {
            return new FollowingLiveItemViewHolder(parent, mRequestManager);
        } else {
            return super.onCreateBasicItemViewHolder(parent, viewType);
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent, int type) {
        // The type is ignored, so every header row is a HashtagHeader.
        return new HashtagHeader(parent, mRequestManager);
    }

    @Override
    public BaseFooterHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new CommonFooterHolder(parent, "", parent.getContext().getString(R.string.i_), getRequestManager());
    }
}
