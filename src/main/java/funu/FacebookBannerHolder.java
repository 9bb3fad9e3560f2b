/*
 * Shows a Facebook AdView inside a card: the holder inflates its layout, finds the banner
 * container, and on each bind unwraps the ad, sizes it from the portal's banner dimensions and
 * replaces the container's children. An ad that is not an AdView, either bare or inside an
 * AdViewWrapper, is ignored and leaves the container as it was.
 */
package funu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
import com.jaltaro.mediation.helper.MopubHelper;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.AdViewWrapper;
import com.talnero.core.utils.ui.DensityUtils;

import video.watchit.R;

public class FacebookBannerHolder extends AdCardHolder2 {

    protected RelativeLayout bannerContainer;
    public FacebookBannerHolder(ViewGroup parent, String type) {
        super(parent, type);
        bannerContainer = itemView.findViewById(R.id.ma);
    }

    @Override
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.ce, parent, false);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void bindData(String portal, AdObject ad) {
        Object adObj = ad.getAd();
        // Unwrapping first lets both wrapped and bare AdView objects reach the type check below.
        if (adObj instanceof AdViewWrapper) {
            adObj =((AdViewWrapper) adObj).getAdView();
        }
        if (!(adObj instanceof AdView)) {
            return;
        }
        AdView adView = (AdView) adObj;

        String adIndex = MopubHelper.getPrefix(portal);
        // MopubHelper gives the banner size in dp for the portal's prefix; it is converted to
        // pixels so the layout params match the screen density.
        int width = DensityUtils.dipToPx(MopubHelper.getBannerWidth(adIndex));
        int height = DensityUtils.dipToPx(MopubHelper.getBannerHeight(adIndex));
        RelativeLayout.LayoutParams layoutParams;
        layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        ImageView adPlaceHolder = new ImageView(context);
        adPlaceHolder.setImageResource(R.drawable.ek);

        // detach the ad view from any previous container before re-adding it
        if (adView.getParent() != null) {
            ((ViewGroup)adView.getParent()).removeAllViews();
        }
        // Clearing the container keeps a single ad per bind when the holder is reused; the
        // placeholder is added after the ad, so RelativeLayout draws it on top.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView, layoutParams);
        bannerContainer.addView(adPlaceHolder);
    }
}
