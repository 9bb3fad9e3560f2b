package com.talnero.minivideo.adapter.ad;

import android.content.Context;
import android.view.LayoutInflater;

import com.bumptech.glide.RequestManager;
import com.mopub.nativeads.StaticNativeAd;
import com.talnero.ads.base.AdObject;
import com.talnero.entity.SZAdCard;
import com.talnero.entity.card.SZCard;
import com.talnero.minivideo.adapter.FeedPagerAdapter;
import com.talnero.minivideo.adapter.base.BaseItemHolder;

/**
 * The pager's cards with the ads among them: an ad card is a page of its own type (2), shown by
 * the own network's detail ad page (a MoPub native ad's card is type 3, MoPub's page; a Facebook
 * one type 4); a video card is type 1, whose holder a subclass gives.
 */
public abstract class FeedPageAdAdapter extends FeedPagerAdapter {
    protected static final int TYPE_AD = 2;
    /** A MoPub native ad's card, shown by MopubAdViewHolder. */
    protected static final int TYPE_MOPUB_AD = 3;
    /** A Facebook native ad's card, shown by DetailFacebookViewHolder. */
    protected static final int TYPE_FACEBOOK_AD = 4;

    public FeedPageAdAdapter(RequestManager requestManager, Context context, LayoutInflater inflater) {
        super(requestManager, context, inflater);
    }

    @Override
    protected int getFeedItemType(SZCard item) {
        if (!(item instanceof SZAdCard)) {
            return super.getFeedItemType(item);
        }
        AdObject adObject = ((SZAdCard) item).getAdObject();
        if (adObject != null && adObject.getAd() instanceof com.facebook.ads.NativeAd) {
            return TYPE_FACEBOOK_AD;
        }
        return adObject != null && adObject.getAd() instanceof StaticNativeAd ? TYPE_MOPUB_AD : TYPE_AD;
    }

    /** The ad page's holder; null for the other types, whose holders the subclass gives. */
    @Override
    protected BaseItemHolder<SZCard> createFeedViewHolder(int viewType) {
        if (viewType == TYPE_MOPUB_AD) {
            return new MopubAdViewHolder(mInflater, mRequestManager);
        }
        if (viewType == TYPE_FACEBOOK_AD) {
            return new DetailFacebookViewHolder(mInflater, mRequestManager);
        }
        return viewType == TYPE_AD ? new DetailHonorViewHolder(mInflater, mRequestManager) : null;
    }
}
