/*
 * Binds subscription accounts to AuthorViewHolder rows. The item click listener is attached only
 * when a holder is created, so setItemClickListener must be called before rows are created. The
 * follow/play count flag is handed to each new holder and applied again on every bind, so a later
 * showFollowCountAndPlayCount call reaches recycled rows on their next bind. After each bind, an
 * optional BindBasicItemListener gets the holder and its position.
 */
package com.talnero.profile.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.adapter.BaseRecyclerViewAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.item.info.SZSubscriptionAccount;

public class AuthorListAdapter extends BaseRecyclerViewAdapter<SZSubscriptionAccount, AuthorViewHolder> {
    private HolderItemClickListener mHolderItemClickListener;
    private BindBasicItemListener mBindBasicItemListener;
    /**
     * Defaults to false, so counts stay hidden unless showFollowCountAndPlayCount(true) is called.
     */
    private boolean mShowFollowAndPlayCount = false;

    public AuthorListAdapter(RequestManager requestManager) {
        super(requestManager);
    }

    public void setBindBasicItemListener(BindBasicItemListener bindBasicItemListener) {
        mBindBasicItemListener = bindBasicItemListener;
    }

    public void setItemClickListener(HolderItemClickListener listener) {
        mHolderItemClickListener = listener;
    }

    @Override
    public AuthorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AuthorViewHolder holder = new AuthorViewHolder(parent, getRequestManager(), mShowFollowAndPlayCount);
        holder.setOnHolderItemClickListener(mHolderItemClickListener);
        return holder;
    }

    public void showFollowCountAndPlayCount(boolean showIt) {
        mShowFollowAndPlayCount = showIt;
    }

    @Override
    public void onBindViewHolder(AuthorViewHolder holder, int position) {
        // Must set it before on Bind view holder.
        holder.setShowFollowAndPlayCount(mShowFollowAndPlayCount);
        holder.onBindViewHolder(getItem(position));

        // Runs after the holder has filled its views, so the hook can change what was just bound.
        if (mBindBasicItemListener != null) {
            mBindBasicItemListener.onBindBasicItem(holder, position);
        }
    }

    public interface BindBasicItemListener {
        void onBindBasicItem(BaseRecyclerViewHolder holder, int pos);
    }
}
