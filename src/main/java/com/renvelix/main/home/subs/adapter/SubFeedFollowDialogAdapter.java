/*
 * Backs the batch-follow dialog list, where every row is an AccountCard shown by a single holder
 * type. The click listener is handed to each holder when it is created. The bind listener is
 * called after each holder has bound its card, so the owner can adjust the row by position.
 */
package com.renvelix.main.home.subs.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.renvelix.main.home.subs.model.AccountCard;
import com.renvelix.main.home.subs.viewholder.SubscriptionBatchFollowDHolder;
import com.talnero.base.adapter.BaseRecyclerViewAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.HolderItemClickListener;

public class SubFeedFollowDialogAdapter extends BaseRecyclerViewAdapter<AccountCard, BaseRecyclerViewHolder<AccountCard>> {

    /**
     * Holders copy this listener only when they are created. Setting it after rows exist does not
     * reach those rows.
     */
    private HolderItemClickListener<AccountCard> mHolderItemClickListener;
    private BasicItemBindListener mOnBindBasicItemListener;

    public SubFeedFollowDialogAdapter(RequestManager manager) {
        super(manager);
    }

    public void setItemClickListener(HolderItemClickListener listener) {
        mHolderItemClickListener = listener;
    }

    public void setOnBindBasicItemListener(BasicItemBindListener listener) {
        mOnBindBasicItemListener = listener;
    }

    @Override
    public BaseRecyclerViewHolder<AccountCard> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder<AccountCard> holder = new SubscriptionBatchFollowDHolder(parent, getRequestManager());
        holder.setOnHolderItemClickListener(mHolderItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<AccountCard> holder, int position) {
        // With a null holder, nothing is bound and the bind listener is not called.
        if (holder != null) {
            holder.onBindViewHolder(getItem(position));
            if (mOnBindBasicItemListener != null) {
                // Runs after the holder has bound its card, so any changes the listener makes are
                // applied on top of the default binding.
                mOnBindBasicItemListener.onBindBasicItem(holder, position);
            }
        }
    }

    public interface BasicItemBindListener {
        public void onBindBasicItem(BaseRecyclerViewHolder<AccountCard> holder, int position);
    }
}
