package com.talnero.minivideo.adapter.base;

import android.view.View;

import com.bumptech.glide.RequestManager;

import funu.DetailHost;

/**
 * Base of the holders of a playing video page: the host that its presentation layers (feed,
 * portrait, landscape detail, end page) work on, handing their events to the page that holds it.
 */
public abstract class BaseVideoHolder<T> extends BaseItemHolder<T> implements DetailHost {
    protected final View rootView;

    public BaseVideoHolder(View itemView, RequestManager requestManager) {
        super(itemView, requestManager);
        this.rootView = itemView;
    }

    /** The page that holds this item, which its events go to; null before the adapter sets it. */
    protected PageEventListener<T> getPageHost() {
        return getListener();
    }

    /** A view of the item's layout by id, looked up once, as the type the caller takes it for. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V getView(int id) {
        return (V) super.findView(id);
    }

    @Override
    public RequestManager getRequestManager() {
        return requestManager;
    }

    @Override
    public void performAction(int event) {
        if (getPageHost() != null) {
            getPageHost().onHolderPageClickEvent(this, getPosition(), getItemData(), event);
        }
    }

    @Override
    public void logEvent(int event) {
        performAction(event);
    }

    /** The end page replaces the player's layers; the holder shows it. */
    public void showOverlay() {
    }

    /** The item's page came on or went off screen. */
    public void onAttachedVisibility(boolean visible) {
        setPageVisible(visible);
    }
}
