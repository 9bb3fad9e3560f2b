package com.talnero.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.HolderItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import funu.FeedLoader;

/**
 * A list adapter over a list of items: binds each item to its holder, hands the holders the click
 * listener, and changes the list with or without notifying the view.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseRecyclerViewHolder> extends RecyclerView.Adapter<VH> {
    protected final List<T> mItems = new ArrayList<>();
    protected HolderItemClickListener<T> mItemClickListener;
    private RequestManager mRequestManager;
    protected FeedLoader mImpressionTracker;

    public BaseRecyclerViewAdapter() {
    }

    public BaseRecyclerViewAdapter(RequestManager requestManager) {
        this(requestManager, null);
    }

    public BaseRecyclerViewAdapter(RequestManager requestManager, FeedLoader impressionTracker) {
        mRequestManager = requestManager;
        mImpressionTracker = impressionTracker;
    }

    public RequestManager getRequestManager() {
        return mRequestManager;
    }

    public FeedLoader getImpressionTracker() {
        return mImpressionTracker;
    }

    public void setItemClickListener(HolderItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, int position) {
        holder.setOnHolderItemClickListener(mItemClickListener);
        holder.onBindViewHolder(getItem(position));
    }

    @Override
    public void onViewRecycled(VH holder) {
        holder.onUnbindViewHolder();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public int getCount() {
        return mItems.size();
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    public List<T> getData() {
        return mItems;
    }

    public T getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    public T getLast() {
        return mItems.isEmpty() ? null : mItems.get(mItems.size() - 1);
    }

    /** The adapter position of an item position: the same, unless rows stand before the items. */
    public int getActualPosition(int basicPosition) {
        return basicPosition;
    }

    public int getDataPosition(T item) {
        return mItems.indexOf(item);
    }

    /** New data replaces the list; otherwise it is appended. */
    public void updateData(List<? extends T> items, boolean isNewData) {
        if (items == mItems) {
            items = new ArrayList<>(items);
        }
        if (isNewData) {
            mItems.clear();
        }
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public void updateDataAndNotify(List<? extends T> items, boolean isNewData) {
        updateData(items, isNewData);
        notifyDataSetChanged();
    }

    public void updateItem(T item, int position) {
        if (position >= 0 && position < mItems.size()) {
            mItems.set(position, item);
        }
    }

    public void updateItemAndNotify(T item, int position) {
        updateItem(item, position);
        notifyItemChanged(getActualPosition(position));
    }

    public void insertDataAndNotify(int index, List<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        index = Math.max(0, Math.min(index, mItems.size()));
        mItems.addAll(index, items);
        notifyItemRangeInserted(getActualPosition(index), items.size());
    }

    public void insertDataAndNotify(int index, T item) {
        insertDataAndNotify(index, Collections.singletonList(item));
    }

    public void removeDataAndNotify(int position) {
        if (position >= 0 && position < mItems.size()) {
            mItems.remove(position);
            notifyItemRemoved(getActualPosition(position));
        }
    }

    public void removeDataAndNotify(int start, int count) {
        int end = Math.min(start + count, mItems.size());
        if (start < 0 || start >= end) {
            return;
        }
        mItems.subList(start, end).clear();
        notifyItemRangeRemoved(getActualPosition(start), end - start);
    }

    public void clearDataAndNotify() {
        mItems.clear();
        notifyDataSetChanged();
    }
}
