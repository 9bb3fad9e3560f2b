package com.talnero.component.feed.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.utils.ImageLoader;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.SZAdCard;
import com.talnero.entity.card.SZCard;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import video.watchit.R;

/**
 * The row of an ad card: it shows the view that the ad network made for the card's ad, or for an
 * ad of the app's own network its picture, title, text and button (layout cf), whose show and
 * clicks go to the ad layer; it collapses while the card has none.
 */
public class AdItemViewHolder extends BaseRecyclerViewHolder<SZCard> implements FullSpanHolder {
    private final FrameLayout mContainer;
    private final boolean mFullSpan;
    /** The ads whose show this row reported, so a rebind doesn't report it again. */
    private static final Set<AdObject> SHOWN_ADS = Collections.newSetFromMap(new WeakHashMap<AdObject, Boolean>());

    private AdItemViewHolder(FrameLayout container, boolean fullSpan) {
        super(container);
        mContainer = container;
        mFullSpan = fullSpan;
    }

    public static AdItemViewHolder create(ViewGroup parent, int viewType, String portal, boolean fullSpan) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AdItemViewHolder(container, fullSpan);
    }

    @Override
    public void onBindViewHolder(SZCard card) {
        super.onBindViewHolder(card);
        mContainer.removeAllViews();
        AdObject adObject = card instanceof SZAdCard ? ((SZAdCard) card).getAdObject() : null;
        Object ad = adObject == null ? null : adObject.getAd();
        if (ad instanceof View && ((View) ad).getParent() == null) {
            mContainer.addView((View) ad);
        } else if (ad instanceof ShareMobAd) {
            mContainer.addView(nativeAdView((ShareMobAd) ad, adObject));
            if (SHOWN_ADS.add(adObject)) {
                AdLayerManager.notifyAdShown(adObject);
            }
        }
        mContainer.setVisibility(mContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private View nativeAdView(ShareMobAd ad, AdObject adObject) {
        View view = LayoutInflater.from(mContainer.getContext()).inflate(R.layout.cf, mContainer, false);
        ImageView picture = new ImageView(mContainer.getContext());
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((FrameLayout) view.findViewById(R.id.n5)).addView(picture, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.load(mContainer.getContext(), ad.getAdshonorData().getImageUrl(), picture);
        ((TextView) view.findViewById(R.id.awr)).setText(ad.getAdshonorData().getTitle());
        ((TextView) view.findViewById(R.id.h8)).setText(ad.getAdshonorData().getDescription());
        ((TextView) view.findViewById(R.id.aaf)).setText(ad.getAdshonorData().getButtonText());
        view.setOnClickListener(new AdClickListener(adObject));
        view.findViewById(R.id.aaf).setOnClickListener(new AdClickListener(adObject));
        return view;
    }

    /** A click on the own network's ad card: the ad layer reports it and opens the ad's action. */
    static final class AdClickListener implements View.OnClickListener {
        private final AdObject adObject;

        AdClickListener(AdObject adObject) {
            this.adObject = adObject;
        }

        @Override
        public void onClick(View v) {
            AdLayerManager.notifyAdClicked(adObject);
        }
    }

    @Override
    public boolean needFullSpanInStaggerFeed() {
        return mFullSpan;
    }
}
