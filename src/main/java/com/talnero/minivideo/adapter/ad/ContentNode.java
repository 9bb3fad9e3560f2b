package com.talnero.minivideo.adapter.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.widget.RectFrameLayout;
import com.talnero.ads.base.AdObject;
import com.talnero.entity.SZAdCard;
import com.talnero.entity.card.SZCard;
import com.talnero.minivideo.adapter.base.PageEventListener;

import video.watchit.R;

/**
 * Base of the detail page's ad pages for the other networks' native ads (MoPub, Mintegral): the
 * page's views (layout detail_native_ad); a card's ad is
 * bound by the network's holder in bindAd, and its views let go in release when the page is.
 */
public abstract class ContentNode extends BaseAdDetailViewHolder {
    protected final RectFrameLayout ratioLayout;
    protected final FrameLayout mediaContainer;
    protected final FrameLayout adChoiceContainer;
    protected final ImageView mainImageView;
    protected final ImageView iconView;
    protected final View iconClickView;
    protected final TextView titleView;
    protected final TextView descView;
    protected final TextView callToActionView;
    protected final View dislikeView;

    public ContentNode(LayoutInflater inflater, RequestManager requestManager) {
        super(inflater.inflate(R.layout.detail_native_ad, null), requestManager);
        ratioLayout = (RectFrameLayout) findView(R.id.detail_native_ratio);
        mediaContainer = (FrameLayout) findView(R.id.detail_native_media);
        adChoiceContainer = (FrameLayout) findView(R.id.detail_native_choices);
        mainImageView = (ImageView) findView(R.id.detail_native_image);
        iconView = (ImageView) findView(R.id.detail_native_icon);
        iconClickView = findView(R.id.detail_native_icon_box);
        titleView = (TextView) findView(R.id.detail_native_title);
        descView = (TextView) findView(R.id.detail_native_desc);
        callToActionView = (TextView) findView(R.id.detail_native_action);
        dislikeView = findView(R.id.detail_native_close);
    }

    /** Lets go of the bound ad's views and images. */
    abstract void release();

    /** Shows the card's ad; an ad of another network leaves the page as it is. */
    abstract void bindAd(AdObject adItem);

    public PageEventListener<SZCard> getPageEventListener() {
        return getListener();
    }

    @Override
    public void bindCard(SZCard card) {
        super.bindCard(card);
        AdObject adObject = card instanceof SZAdCard ? ((SZAdCard) card).getAdObject() : null;
        if (adObject != null) {
            bindAd(adObject);
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        release();
    }
}
