/*
 * Sizes a banner container, centers it in its parent and moves the ad's banner view into it. The
 * size starts from two dimension resources. For a BannerAdInfo, it is replaced by the placement's
 * width and height passed through dpToPx. isValid checks the types that bindView casts to. bindAd
 * destroys the ad's wrapper, and getAdType gives no type.
 */
package funu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jaltaro.mediation.helper.MopubHelper;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.AdViewWrapper;
import com.talnero.ads.layer.BannerAdInfo;
import com.talnero.ads.sharemob.AdListener;
import com.talnero.ads.sharemob.views.AdBannerView;
import com.talnero.core.utils.ui.DensityUtils;

import video.watchit.R;

/**
 * Places banner ad views into their container.
 */

public class BannerLayoutLoader extends ViewBinder {


    private static String TAG = "AdsHBannerLayoutLoader";

    @Override
    public void bindView(Context context, ViewGroup container, View adView, AdObject adObject,
            String adCharge, AdListener adViewCallback) {
        super.bindView(context, container, adView, adObject, adCharge, adViewCallback);
        AppLogger.debug(TAG, "AdsHBannerLayoutLoader.inflate");

        // getDimension returns pixels as a float, and the cast drops the fraction.
        int bannerWidth = (int) context.getResources().getDimension(R.dimen.ka);
        int bannerHeight = (int) context.getResources().getDimension(R.dimen.le);
        if (adObject instanceof BannerAdInfo) {
            BannerAdInfo layerAd = (BannerAdInfo) adObject;
            bannerWidth = DensityUtils.dpToPx(MopubHelper.getBannerWidth(layerAd.getPlacement()));
            bannerHeight = DensityUtils.dpToPx(MopubHelper.getBannerHeight(layerAd.getPlacement()));
        }

        // show ad on banner
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // The container must already carry layout params, or this line throws.
        layoutParams.width = bannerWidth;
        layoutParams.height = bannerHeight;
        // None of these three param classes extends another, so at most one centering branch
        // applies.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
        }
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
        }

        AdBannerView wActualAdView = (AdBannerView)
                ((AdViewWrapper) adObject.getAd()).getAdView();
        // A view can have only one parent. Note that this clears every child of the old parent,
        // not just the banner.
        if (wActualAdView.getParent() != null) {
            ((ViewGroup) wActualAdView.getParent()).removeAllViews();
        }
        wActualAdView.setLayoutParams(new ViewGroup.LayoutParams(bannerWidth, bannerHeight));
        // Index 0 makes the banner the container's first child, drawn before its other children.
        container.addView(wActualAdView, 0);
    }

    @Override
    public boolean isValid(AdObject adObject) {
        // bindView casts to both types without checking, so it relies on this test passing first.
        return (adObject.getAd() instanceof AdViewWrapper)
                && (((AdViewWrapper) adObject.getAd()).getAdView
                () instanceof AdBannerView);
    }

    @Override
    public void bindAd(AdObject adObject) {
        // Throws if the ad is some other non-null type. A null ad skips the destroy call.
        AdViewWrapper adWrapper = (AdViewWrapper) adObject.getAd();

        if (adWrapper != null) {
            adWrapper.destroy();
        }
    }

    @Override
    public String getAdType(AdObject adObject) {
        return null;
    }
}
