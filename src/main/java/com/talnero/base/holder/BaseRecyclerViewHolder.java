package com.talnero.base.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import funu.ImpressionItem;

/**
 * Holder of one list row: inflates its layout, keeps the bound item, caches child views by id and
 * reports clicks to the adapter's HolderItemClickListener.
 */
public class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder implements ImpressionItem {
    protected HolderItemClickListener<T> mItemClickListener;
    private final SparseArray<View> mViews = new SparseArray<>();
    private RequestManager mRequestManager;
    private T mData;
    private boolean mImpressionRecorded;
    /** The row's position as last bound. */
    protected int mPosition;

    public BaseRecyclerViewHolder(View itemView) {
        this(itemView, null);
    }

    /**
     * A click on the whole row goes to the listener as child-view event 1; subclasses may set
     * their own row listener instead.
     */
    public BaseRecyclerViewHolder(View itemView, RequestManager requestManager) {
        super(itemView);
        mRequestManager = requestManager;
        itemView.setOnClickListener(new ItemClickListener(this));
    }

    /** A row whose view was made for the parent list, not inflated from a layout id. */
    public BaseRecyclerViewHolder(ViewGroup parent, View itemView, RequestManager requestManager) {
        this(itemView, requestManager);
    }

    public BaseRecyclerViewHolder(ViewGroup parent, int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public BaseRecyclerViewHolder(ViewGroup parent, int layoutId, RequestManager requestManager) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), requestManager);
    }

    /**
     * Keeps the item; subclasses call super first and then fill their views from it.
     */
    public void onBindViewHolder(T data) {
        if (data != mData) {
            mImpressionRecorded = false;
        }
        mData = data;
    }

    /** Binds the item the same way; for holders that also want their row position. */
    public void onBindViewHolder(T data, int position) {
        mPosition = position;
        onBindViewHolder(data);
    }

    /** Called when the row is recycled; subclasses release what they hold for the item. */
    public void onUnbindViewHolder() {
    }

    /** Whether the list's impression tracker counts this holder's shows; on unless a holder turns it off. */
    public boolean isSupportImpTracker() {
        return true;
    }

    public T getData() {
        return mData;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public View getConvertView() {
        return itemView;
    }

    /**
     * Finds the child view with this id once, then answers from the cache.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }

    /**
     * The adapter's Glide request manager, or one bound to the row's context when none was given.
     */
    public RequestManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = Glide.with(itemView.getContext());
        }
        return mRequestManager;
    }

    /** A row counts as seen once half of it stayed on screen for a second (a viewable impression). */
    @Override
    public int getImpressionMinPercentageViewed() {
        return 50;
    }

    @Override
    public int getImpressionMinTimeViewed() {
        return 1000;
    }

    @Override
    public void recordImpression(View view) {
        onRecordImpressionEx();
    }

    @Override
    public boolean isImpressionRecorded() {
        return mImpressionRecorded;
    }

    @Override
    public void setImpressionRecorded() {
        mImpressionRecorded = true;
    }

    /** Runs once the row's item was seen; rows that report their shows extend it. */
    protected void onRecordImpressionEx() {
    }

    public HolderItemClickListener<T> getOnHolderItemClickListener() {
        return mItemClickListener;
    }

    public void setOnHolderItemClickListener(HolderItemClickListener<T> listener) {
        mItemClickListener = listener;
    }
}
