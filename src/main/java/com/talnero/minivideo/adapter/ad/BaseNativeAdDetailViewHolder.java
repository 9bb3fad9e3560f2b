package com.talnero.minivideo.adapter.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.ads.base.AdObject;

import video.watchit.R;

/**
 * The detail page's ad page for a native ad that its network's SDK draws in its own views
 * (Facebook's): ContentNode's page under the names its holders use; the network's holder binds
 * the card's ad in bindFacebookAd and lets go of it in destroyAd.
 */
public abstract class BaseNativeAdDetailViewHolder extends ContentNode {
    protected final ImageView coverView;
    protected final ImageView adImageView;
    protected final FrameLayout adChoicesContainer;
    protected final FrameLayout iconContainer;
    protected final TextView bodyView;
    protected final TextView actionView;
    protected final View closeView;

    public BaseNativeAdDetailViewHolder(LayoutInflater inflater, RequestManager requestManager) {
        super(inflater, requestManager);
        coverView = mainImageView;
        adImageView = iconView;
        adChoicesContainer = adChoiceContainer;
        iconContainer = (FrameLayout) findView(R.id.detail_native_icon_box);
        bodyView = descView;
        actionView = callToActionView;
        closeView = dislikeView;
    }

    abstract void destroyAd();

    abstract void bindFacebookAd(AdObject adObject);

    @Override
    void release() {
        destroyAd();
    }

    @Override
    void bindAd(AdObject adItem) {
        bindFacebookAd(adItem);
    }
}
