package com.talnero.minivideo.adapter.ad;

import android.view.View;

import com.bumptech.glide.RequestManager;
import com.talnero.entity.card.SZCard;
import com.talnero.minivideo.adapter.base.BaseItemHolder;

/**
 * Base of the pager's ad pages: an ad card's page, laid out for the page's screen mode.
 */
public abstract class AdViewHolder extends BaseItemHolder<SZCard> {
    protected boolean fullscreen;

    public AdViewHolder(View itemView, RequestManager requestManager) {
        super(itemView, requestManager);
    }

    /** The page turned to or from full screen; the ad lays itself out for it. */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }
}
