package com.talnero.minivideo.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.common.adapter.MultiTypePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a video pager: one item holder a page, made by the subclass for the item's type,
 * its view reused for a later page of the same type, bound to the page's item and given the
 * adapter's page listener. A page whose item moved or left is laid out again on a data change.
 */
public abstract class BaseFeedPagerAdapter<T> extends MultiTypePagerAdapter {
    protected final RequestManager mRequestManager;
    private final List<T> mData = new ArrayList<>();
    private PageEventListener<T> mPageEventListener;

    public BaseFeedPagerAdapter(RequestManager requestManager, Context context, LayoutInflater inflater) {
        super(context, inflater);
        mRequestManager = requestManager;
    }

    /** The key that tells an item apart from the others of the list. */
    protected abstract String getFeedItemKey(T item);

    protected abstract int getFeedItemType(T item);

    protected abstract BaseItemHolder<T> createFeedViewHolder(int viewType);

    /** Called after each bind of a holder, for what the adapter applies to all of them. */
    protected void updateViewHolder(BaseItemHolder holder) {
    }

    public void setPageEventListener(PageEventListener<T> listener) {
        mPageEventListener = listener;
    }

    public List<T> getData() {
        return mData;
    }

    /** Replaces the list. */
    public void setData(List<T> items) {
        mData.clear();
        if (items != null) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Adds items after the last (the next page of the list). */
    public void addData(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        mData.addAll(items);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public T getLast() {
        return mData.isEmpty() ? null : mData.get(mData.size() - 1);
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    protected int getItemViewType(int position) {
        return getFeedItemType(getItem(position));
    }

    /** The holder of a page's view, or null. */
    @SuppressWarnings("unchecked")
    public BaseItemHolder<T> getHolder(Object page) {
        Object tag = page instanceof View ? ((View) page).getTag() : null;
        return tag instanceof BaseItemHolder ? (BaseItemHolder<T>) tag : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected View getContentView(int position, View recycled, ViewGroup parent) {
        BaseItemHolder<T> holder = getHolder(recycled);
        if (holder == null) {
            holder = createFeedViewHolder(getItemViewType(position));
            holder.setListener(mPageEventListener);
            holder.getItemView().setTag(holder);
        }
        holder.bindItem(getItem(position), position);
        updateViewHolder(holder);
        return holder.getItemView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        BaseItemHolder<T> holder = getHolder(object);
        if (holder != null) {
            holder.onDetach();
        }
        super.destroyItem(container, position, object);
    }

    /** A page keeps its place while the item at its position is still the one it shows. */
    @Override
    public int getItemPosition(Object object) {
        BaseItemHolder<T> holder = getHolder(object);
        if (holder == null || holder.getItemData() == null) {
            return POSITION_NONE;
        }
        T item = getItem(holder.getPosition());
        return item != null && getFeedItemKey(item).equals(getFeedItemKey(holder.getItemData()))
                ? POSITION_UNCHANGED : POSITION_NONE;
    }
}
