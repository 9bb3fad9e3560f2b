/*
 * Adapter that shows SearchAuthorCard items as InnerAuthorViewHolder rows, loading images through
 * the RequestManager passed at construction. getItemViewType returns 1 for every position, so
 * onCreateViewHolder here takes the author branch. The item click listener is handed to each
 * holder as it is created, so it must be set before holders are made; a later call reaches only
 * holders created after it. After each bind, an optional BindBasicItemListener gets the holder and
 * position for extra work.
 */
package com.talnero.search.fragment.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.adapter.BaseRecyclerViewAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.EmptyViewHolder;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.rmi.entity.search.SearchAuthorCard;
import com.talnero.search.fragment.viewholder.InnerAuthorViewHolder;

public class SearchInnerAuthorListAdapter extends
        BaseRecyclerViewAdapter<SearchAuthorCard, BaseRecyclerViewHolder> {

    private RequestManager mRequestManager;
    private BindBasicItemListener mBindBasicItemListener;
    private HolderItemClickListener mHolderItemClickListener;

    /**
     * Callback run after the holder has bound its item, given that holder and its adapter
     * position.
     */
    public interface BindBasicItemListener {
        void onBindBasicItem(BaseRecyclerViewHolder holder, int position);
    }

    public SearchInnerAuthorListAdapter(RequestManager manager) {
        super();
        mRequestManager = manager;
    }

    public void setBindBasicItemListener(BindBasicItemListener bindBasicItemListener) {
        mBindBasicItemListener = bindBasicItemListener;
    }

    public void setItemClickListener(HolderItemClickListener listener) {
        mHolderItemClickListener = listener;
    }


    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.onBindViewHolder(getItem(position));
        if (mBindBasicItemListener != null) {
            mBindBasicItemListener.onBindBasicItem(holder, position);
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            BaseRecyclerViewHolder holder = new InnerAuthorViewHolder(parent, mRequestManager);
            holder.setOnHolderItemClickListener(mHolderItemClickListener);
            return holder;
        }
        return new EmptyViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
