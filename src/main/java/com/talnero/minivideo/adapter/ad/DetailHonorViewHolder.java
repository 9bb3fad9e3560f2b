package com.talnero.minivideo.adapter.ad;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.utils.ImageLoader;
import com.talnero.entity.SZAdCard;
import com.talnero.entity.card.SZCard;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import video.watchit.R;

/**
 * The detail page's ad page for an ad of the app's own network: its picture (or video), title,
 * text and button; a tap on the page or the button goes to the ad layer as the ad's click, the close button
 * to the page's listener (21005). The page reports the ad's show once; a card without an own
 * network's ad leaves the page empty.
 */
public class DetailHonorViewHolder extends BaseAdDetailViewHolder {
    /** The ads whose show a page reported, so a rebind doesn't report it again. */
    private static final Set<AdObject> SHOWN_ADS = Collections.newSetFromMap(new WeakHashMap<AdObject, Boolean>());

    /** The tab indexes that TOP_TAB_CHANGED_FOR_AD carries: the ad's own tab, or another one. */
    static final int TAB_INDEX_CURRENT = 0;
    static final int TAB_INDEX_OTHER = 1;

    /** The ad's video, for an ad that has one; null for a picture ad. */
    HonorAdVideoView adView;
    private final FrameLayout mediaContainer;
    private final TextView titleView;
    private final TextView bodyView;
    private final TextView actionView;
    private final View closeView;

    public DetailHonorViewHolder(LayoutInflater inflater, RequestManager requestManager) {
        super(inflater.inflate(R.layout.detail_honor_ad, null), requestManager);
        mediaContainer = (FrameLayout) findView(R.id.detail_ad_media);
        titleView = (TextView) findView(R.id.detail_ad_title);
        bodyView = (TextView) findView(R.id.detail_ad_body);
        actionView = (TextView) findView(R.id.detail_ad_action);
        closeView = findView(R.id.detail_ad_close);
    }

    @Override
    public void bindCard(SZCard card) {
        super.bindCard(card);
        AdObject adObject = card instanceof SZAdCard ? ((SZAdCard) card).getAdObject() : null;
        boolean own = adObject != null && adObject.getAd() instanceof ShareMobAd;
        itemView.setVisibility(own ? View.VISIBLE : View.INVISIBLE);
        if (!own) {
            return;
        }
        AdData data = ((ShareMobAd) adObject.getAd()).getAdshonorData();
        mediaContainer.removeAllViews();
        adView = null;
        if (!TextUtils.isEmpty(data.getVideoUrl())) {
            adView = new HonorAdVideoView(context, data.getVideoUrl());
            adView.setCheckWindowFocus(true);
            mediaContainer.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ImageView picture = new ImageView(context);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaContainer.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.load(context, data.getImageUrl(), picture);
        }
        titleView.setText(data.getTitle());
        bodyView.setText(data.getDescription());
        actionView.setText(data.getButtonText());
        View.OnClickListener click = v -> AdLayerManager.notifyAdClicked(adObject);
        itemView.setOnClickListener(click);
        actionView.setOnClickListener(click);
        closeView.setOnClickListener(new DetailHonorClickListener(this));
        if (SHOWN_ADS.add(adObject)) {
            AdLayerManager.notifyAdShown(adObject);
        }
    }
}
