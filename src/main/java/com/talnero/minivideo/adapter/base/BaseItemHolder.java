package com.talnero.minivideo.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.bumptech.glide.RequestManager;

import funu.AbstractStatsHolder;

/**
 * Base for item holders. It keeps the bound item and its position, caches child view lookups, and
 * gives empty defaults for the lifecycle callbacks so subclasses override only what they use.
 */
public abstract class BaseItemHolder<T> implements ItemHolder<T> {
    protected RequestManager requestManager;
    protected T itemData;
    protected View itemView;
    protected Context context;
    public int position;

    private SparseArray<View> viewCache = new SparseArray<>();
    private PageEventListener<T> listener;

    public BaseItemHolder(View itemView, RequestManager requestManager) {
        this.itemView = itemView;
        this.context = itemView.getContext();
        this.requestManager = requestManager;
    }

    public PageEventListener<T> getListener() {
        return listener;
    }

    /**
     * Position and item are stored before bindData runs, so bindData can already read getPosition
     * and getItemData.
     */
    public void bindItem(T item, int position) {
        this.position = position;
        this.itemData = item;
        bindData(itemData);
    }

    /**
     * Each id is looked up once. A view that is not found is searched again on every call, because
     * a stored null cannot be told apart from a missing entry.
     */
    public View findView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.append(viewId, view);
        }
        return view;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns null by default, so callers must handle a holder without a stats holder.
     */
    @Override
    public AbstractStatsHolder getStatsHolder() {
        return null;
    }

    @Override
    public T getItemData() {
        return itemData;
    }

    public View getItemView() {
        return itemView;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public void setListener(PageEventListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    public void onRelease() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void setPageVisible(boolean visible) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLogoutSuccess() {

    }

    @Override
    public void onStop() {

    }

    /** The frame the player goes into; the holder's view by default. */
    public View getVideoContainer() {
        return itemView;
    }

    /** Shows whether the video plays on the holder's play button. */
    public void updatePlayImage(boolean playing) {
    }

    /** The page turned to or from full screen. */
    public void onFullScreen(boolean fullScreen) {
    }

    /** The video ended and plays again in place (no next video follows). */
    public void endSingleLoop() {
    }

    /**
     * At the end of the list: asks the page for more videos. Null when the holder has nothing to
     * load, so that the page plays its next video instead.
     */
    public Boolean checkAutoLoadMore() {
        return null;
    }
}
