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

    public BaseAdDetailViewHolder(View itemView, RequestManager requestManager) {
        super(itemView, requestManager);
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
