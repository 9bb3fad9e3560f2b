/*
 * Base for RecyclerView holders of video content that passes its three constructors straight to
 * BaseRecyclerViewHolder and requires subclasses to reflect download state.
 */
package com.talnero.base.holder;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;

public abstract class BaseVideoContentViewHolder<T> extends BaseRecyclerViewHolder<T> {

    public BaseVideoContentViewHolder(View itemView) {
        super(itemView);
    }

    public BaseVideoContentViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    public BaseVideoContentViewHolder(ViewGroup parent, int layoutId, RequestManager requestManager) {
        super(parent, layoutId, requestManager);
    }

    /**
     * Each subclass decides how its row shows the downloading flag.
     */
    public abstract void updateDownloadStatus(boolean isDownloading);
}
