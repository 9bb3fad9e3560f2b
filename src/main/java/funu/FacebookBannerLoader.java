/*
 * Shows a banner by placing the Facebook AdView held in an AdViewWrapper into a host container.
 * bindView sets the container's size, centers it in its parent and inserts the ad view; isValid
 * guards the casts bindView makes, and bindAd destroys the wrapper.
 */
package funu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
import com.jaltaro.mediation.helper.MopubHelper;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.AdViewWrapper;
import com.talnero.ads.layer.BannerAdInfo;
import com.talnero.ads.sharemob.AdListener;
import com.talnero.core.utils.ui.DensityUtils;

import video.watchit.R;

/**
 * Facebook Banner
 *
 */
public class FacebookBannerLoader extends ViewBinder {

    private static String LOG_TAG = "FBBannerLayoutLoader";

    @Override
    public void bindView(Context context, ViewGroup container, View rootView,
                         AdObject contentItem, String pvePos, AdListener bindCallback) {
        super.bindView(context, container, rootView, contentItem, pvePos, bindCallback);
        AppLogger.log(LOG_TAG, "FBBannerLayoutLoader.inflate");
        // Sizes from two dimension resources are the default, kept when the ad is not a
        // BannerAdInfo.
        int width = (int) context.getResources().getDimension(R.dimen.ka);
        int height = (int) context.getResources().getDimension(R.dimen.le);

        if (contentItem instanceof BannerAdInfo) {
            BannerAdInfo bannerAdInfo = (BannerAdInfo) contentItem;
            // MopubHelper gives the width and height for the placement in dp, converted here to
            // pixels.
            width = DensityUtils.dpToPx(MopubHelper.getBannerWidth(bannerAdInfo.getPlacement()));
            height = DensityUtils.dpToPx(MopubHelper.getBannerHeight(bannerAdInfo.getPlacement()));
        }
        // The container must already have layout params; they are changed in place, not replaced.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = width;
        params.height = height;

        // The three checks are independent, each centering in the form its parent layout type
        // expects; other params types get only the new size.
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        }
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) params;
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        }

        AdView adView = (AdView) ((AdViewWrapper) contentItem.getAd()).getAdView();
        // Android refuses to add a view that already has a parent, so that parent is emptied
        // first, which removes all of its children and not only the ad view.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeAllViews();
        }
        adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // Index 0 makes the ad view the container's first child.
        container.addView(adView, 0);
    }

    @Override
    public String getAdType(AdObject contentItem) {
        return null;
    }

    @Override
    public boolean isValid(AdObject contentItem) {
        // bindView casts to AdViewWrapper and AdView relying on this check.
        return contentItem.getAd() instanceof AdViewWrapper && ((AdViewWrapper) contentItem.getAd()).getAdView() instanceof AdView;
    }

    @Override
    public void bindAd(AdObject contentItem) {
        ((AdViewWrapper) contentItem.getAd()).destroy();
    }
}
