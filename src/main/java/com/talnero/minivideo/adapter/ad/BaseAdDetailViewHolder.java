package com.talnero.minivideo.adapter.ad;

import android.view.View;

import com.bumptech.glide.RequestManager;
import com.talnero.entity.card.SZCard;
import com.talnero.minivideo.adapter.base.PageEventListener;

/**
 * Base of the detail page's ad pages: a page binds its ad card in bindCard, and tells the page's
 * listener of its clicks.
 */
public abstract class BaseAdDetailViewHolder extends AdViewHolder {
    protected final View rootView;

    public BaseAdDetailViewHolder(View itemView, RequestManager requestManager) {
        super(itemView, requestManager);
        rootView = itemView;
    }

    /** The page turned to or from full screen: its ad hears it as a turn of the screen. */
    @Override
    public void setFullscreen(boolean fullscreen) {
        super.setFullscreen(fullscreen);
        onScreenOrientationChanged(fullscreen);
    }

    /** The screen turned: a Boolean, true for landscape. */
    void onScreenOrientationChanged(Object container) {
    }

    /** The page lets go of its ad's views before it builds them again. */
    public void onRecycle() {
    }

    @Override
    public void bindData(SZCard card) {
        bindCard(card);
    }

    /** Shows the card's ad. */
    public void bindCard(SZCard card) {
    }

    public PageEventListener<SZCard> getHolderListener() {
        return getListener();
    }
}
