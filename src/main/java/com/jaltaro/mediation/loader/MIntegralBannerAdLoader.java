/*
 * Loads banner ads through MTGBannerView. The banner size is picked from the item's prefix.
 * Loading happens inside a TaskBase task that first initializes the SDK. Each banner gets its own
 * BannerAdListenerWrapper, which on success wraps the view in an MIntegralBannerWrapper and
 * reports it. On failure it releases the view, provided no wrapper has taken ownership. Static
 * helpers map the same prefixes to pixel sizes.
 */
package com.jaltaro.mediation.loader;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.BannerSize;
import com.mintegral.msdk.out.MTGBannerView;
import com.jaltaro.mediation.helper.MIntegralHelper;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdViewWrapper;
import com.talnero.ads.innerapi.AdsInnerApi;

import funu.AppLogger;
import funu.FeaturesManager;
import funu.TaskBase;

import java.util.ArrayList;
import java.util.List;

public class MIntegralBannerAdLoader extends MIntegralBaseAdLoader {

    private static final String TAG = "AD.Loader.MvBanner";

    public MIntegralBannerAdLoader(AdContext config) {
        super(config);

        // Only sourceId changes; sourceTag stays "mv" as set by the base class.
        sourceId = "mvbanner";
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Matches the whole prefix, for example "mvbanner-720x180" gives BannerSize(5, 720, 180). Any
     * other prefix, including a bare "mvbanner", falls back to BannerSize(2, 300, 250).
     */
    private BannerSize buildBannerSize(AdItem adItem) {
        if (adItem.prefix.equals("mvbanner-320x50")) {
            return new BannerSize(4, 320, 50);
        } else if (adItem.prefix.equals("mvbanner-300x250")) {
            return new BannerSize(2, 300, 250);
        } else if (adItem.prefix.equals("mvbanner-720x180")) {
            return new BannerSize(5, 720, 180);
        }
        return new BannerSize(2, 300, 250);
    }

    @Override
    public int isSupport(AdItem adItem) {
        // Runs before the prefix check, so devices below API level 16 get 9002 for every item.
        if (Build.VERSION.SDK_INT < 16) {
            return 9002;
        }
        // startsWith lets size-suffixed prefixes such as "mvbanner-320x50" through.
        if (adItem == null || TextUtils.isEmpty(adItem.prefix) || !adItem.prefix.startsWith("mvbanner")) {
            return 9003;
        } else if (FeaturesManager.isDisabled("mvbanner")) {
            return 9001;
        } else if (isLoading(adItem)) {
            return 1001;
        }
        return super.isSupport(adItem);
    }

    @Override
    protected void doStartLoad(final AdItem adItem) {
        if (isLoading(adItem)) {
            notifyAdError(adItem, new AdException(1001));
            return;
        }

        // Stamped before the task is queued, so the logged duration includes the time spent
        // waiting to run.
        adItem.putExtra("st", System.currentTimeMillis());
        AppLogger.d(TAG, "doStartLoad() " + adItem.placementId);
        TaskBase.exec(new TaskBase.Callback() {
            @Override
            public void callback(Exception e) {
                MIntegralHelper.initialize(AdsInnerApi.appContext);
                loadBanner(adItem);
            }
        });
    }

    private void loadBanner(AdItem adItem) {
        MTGBannerView mvBanner = new MTGBannerView(adContext.getContext());
        mvBanner.init(buildBannerSize(adItem), getRealPlacementId(adItem.placementId), getUnitId(adItem.placementId));
        mvBanner.setAllowShowCloseBtn(true);//support close banner
        mvBanner.setRefreshTime(15);
        // The listener keeps the view so it can wrap it on success or release it on failure.
        mvBanner.setBannerAdListener(new BannerAdListenerWrapper(adItem, mvBanner));
        mvBanner.load();
    }

    private class BannerAdListenerWrapper implements BannerAdListener {
        AdItem adInfo;
        /**
         * Stays null until onLoadSuccessed. Impression and click use it, and onLoadFailed uses it
         * to decide who owns the view.
         */
        MIntegralBannerWrapper bannerWrapper;
        MTGBannerView bannerView;

        public BannerAdListenerWrapper(AdItem adItem, MTGBannerView bannerView) {
            adInfo = adItem;
            this.bannerView = bannerView;
        }


        @Override
        public void onLoadFailed(String error) {
            AdException adException;
            if (TextUtils.isEmpty(error)) {
                adException = new AdException(1, "unknown error");
            } else {
                adException = MIntegralHelper.parseISError(error);
            }
            long duration = System.currentTimeMillis() - adInfo.getLongExtra("st", 0L);
            AppLogger.d(TAG, "onLoadFailed() " + adInfo.placementId + " error: " + adException.getMessage()
                    + ", duration: " + duration);
            // Once a wrapper exists, its destroy() releases the view; before that, the view is
            // released here.
            if (bannerWrapper == null && bannerView != null) {
                bannerView.release();
            }
            notifyAdError(adInfo, adException);
        }

        @Override
        public void onLoadSuccessed() {
            long duration = System.currentTimeMillis() - adInfo.getLongExtra("st", 0L);
            bannerWrapper = new MIntegralBannerWrapper(bannerView);
            List<AdObject> list = new ArrayList<>();
            // Banner expiry is fixed at one hour (3600000 ms) rather than taken from
            // configuration.
            list.add(new AdObject(adInfo, 3600000L,
                    bannerWrapper, getAdKeyword(bannerWrapper)));
            AppLogger.d(TAG, "onLoadSuccessed() " + adInfo.placementId + ", duration: " + duration);
            notifyAdLoaded(adInfo, list);
        }

        @Override
        public void onLogImpression() {
            AppLogger.d(TAG, "onAdImpression() " + adInfo.getAdId());
            notifyAdImpression(bannerWrapper.getAdView());
        }

        @Override
        public void onClick() {
            AppLogger.d(TAG, "onAdClicked() " + adInfo.getAdId() + (" clicked"));
            notifyAdClicked(bannerWrapper.getAdView());
        }

        @Override
        public void showFullScreen() {
            AppLogger.d(TAG, "showFullScreen() ");
        }

        @Override
        public void closeFullScreen() {
            AppLogger.d(TAG, "closeFullScreen() ");
        }

        @Override
        public void onLeaveApp() {
            AppLogger.d(TAG, "onLeaveApp() ");
        }

        @Override
        public void onCloseBanner() {
            AppLogger.d(TAG, "onCloseBanner() " + adInfo.getAdId());
        }
    }

    /**
     * Compares the whole argument to prefix strings, so "mvbanner-300x250" gives 250 and anything
     * unmatched gives 50. A null argument throws.
     */
    public static int getBannerHeight(String placementId) {
        int height = 50;
        if (placementId.equals("mvbanner-320x50")) {
            height = 50;
        } else if (placementId.equals("mvbanner-300x250")) {
            height = 250;
        } else if (placementId.equals("mvbanner-720x180")) {
            height = 180;
        }
        return height;
    }

    public static int getBannerWidth(String placementId) {
        // -1 is returned for unmatched ids, while the height defaults to 50.
        int width = -1;
        if (placementId.equals("mvbanner-320x50")) {
            width = 320;
        } else if (placementId.equals("mvbanner-300x250")) {
            width = 300;
        } else if (placementId.equals("mvbanner-720x180")) {
            width = 720;
        }

        return width;
    }

    /**
     * Hands the banner view to callers and releases it on destroy; it owns the view after a
     * successful load.
     */
    public class MIntegralBannerWrapper implements AdViewWrapper {

        MTGBannerView bannerView;

        public MIntegralBannerWrapper(MTGBannerView bannerView) {
            this.bannerView = bannerView;
        }

        @Override
        public View getAdView() {
            return bannerView;
        }

        @Override
        public void destroy() {
            if (bannerView != null) {
                bannerView.release();
            }
        }
    }

}
