package funu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import video.watchit.R;

/**
 * Places banner ad views into their container.
 */

public class BannerLayoutLoader extends ViewBinder {


    private static String TAG = "AdsHBannerLayoutLoader";

    @Override
    public void inflate(Context context, ViewGroup container, View adView, com.talnero.ads.base.i adObject,
            String adCharge, com.talnero.ads.sharemob.a adViewCallback) {
        super.inflate(context, container, adView, adObject, adCharge, adViewCallback);
        AppLogger.debug(TAG, "AdsHBannerLayoutLoader.inflate");

        // These dimensions are the default size. Layer ads replace them with the size given by
        // their banner type.
        int bannerWidth = (int) context.getResources().getDimension(R.dimen.ka);
        int bannerHeight = (int) context.getResources().getDimension(R.dimen.le);
        if (adObject instanceof com.talnero.ads.layer.b) {
            com.talnero.ads.layer.b layerAd = (com.talnero.ads.layer.b) adObject;
            bannerWidth = com.talnero.ads.utils.C.a(BannerSize.getBannerWidth(layerAd.r()));
            bannerHeight = com.talnero.ads.utils.C.a(BannerSize.getBannerHeight(layerAd.r()));
        }

        // show ad on banner
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // Resizes the container itself to the banner size and centers it in any frame, relative or
        // linear parent.
        layoutParams.width = bannerWidth;
        layoutParams.height = bannerHeight;
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
        }
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
        }

        com.talnero.ads.banner.b wActualAdView = (com.talnero.ads.banner.b)
                ((com.talnero.ads.base.z) adObject.b()).getAdView();
        // A view can have only one parent, and addView throws if it still has one. All of the old
        // parent's children are removed, not just this view.
        if (wActualAdView.getParent() != null) {
            ((ViewGroup) wActualAdView.getParent()).removeAllViews();
        }
        wActualAdView.setLayoutParams(new ViewGroup.LayoutParams(bannerWidth, bannerHeight));
        // Index 0 places the banner beneath any other children of the container.
        container.addView(wActualAdView, 0);
    }

    @Override
    public boolean isSupported(com.talnero.ads.base.i adObject) {
        // inflate casts to both types without checking, so it relies on this test passing first.
        return (adObject.b() instanceof com.talnero.ads.base.z)
                && (((com.talnero.ads.base.z) adObject.b()).getAdView
                () instanceof com.talnero.ads.banner.b);
    }

    @Override
    public void destroyAd(com.talnero.ads.base.i adObject) {
        com.talnero.ads.base.z adWrapper = (com.talnero.ads.base.z) adObject.b();

        // A missing ad wrapper is skipped instead of destroyed.
        if (adWrapper != null) {
            adWrapper.destroy();
        }
    }

    @Override
    public String getDescription(com.talnero.ads.base.i adObject) {
        return null;
    }
}
