/*
 * Loads MoPub banner views for ad items whose prefix starts with PREFIX_MOPUB_BANNER. doStartLoad
 * stamps a start time and runs a TaskBase task that initializes the SDK through MopubHelper.
 * loadBannerView then creates a MoPubView with autorefresh off and a size picked from the prefix.
 * BannerAdListenerWrapper wraps a loaded view in MopubBannerWrapper and hands it out in an
 * AdObject, or passes a failure to MopubBaseAdLoader.reportLoadError and destroys the view. Unlike
 * the native loader, no handler thread is involved.
 */
package com.jaltaro.mediation.loader;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.jaltaro.mediation.helper.MopubHelper;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.BaseAdLoader;
import com.talnero.ads.base.AdViewWrapper;
import com.talnero.ads.innerapi.InnerApi;
import com.talnero.ads.utils.ImpUtils;

import funu.AppLogger;
import funu.FeaturesManager;
import funu.PackageUtils;
import funu.TaskBase;

import java.util.ArrayList;
import java.util.List;

public class MopubBannerAdLoader extends BaseAdLoader {
    /**
     * The base prefix is fixed when the class is initialized from ImpUtils.isFullPrefixMode(); the
     * size variants append a suffix, for example "mopbanner" becomes "mopbanner-300x250".
     */
    public static final String PREFIX_MOPUB_BANNER = ImpUtils.isFullPrefixMode() ? "mopubbanner"
            : "mopbanner";
    public static final String PREFIX_MOPUB_BANNER_300_250 = PREFIX_MOPUB_BANNER + "-300x250";
    public static final String PREFIX_MOPUB_BANNER_320_50 = PREFIX_MOPUB_BANNER + "-320x50";

    private boolean hasGooglePlay = false;
    /**
     * sourceId is the base prefix, and the Google Play flag is computed once for the "k_gp"
     * keyword.
     */
    public MopubBannerAdLoader(AdContext context) {
        super(context);
        sourceId = PREFIX_MOPUB_BANNER;
        hasGooglePlay = PackageUtils.isFromGooglePlay(ContextHolder.getContext(), ContextHolder.getContext().getPackageName());
    }

    /**
     * Called from onInitSucceed; each call builds a new view whose listener is bound to this item,
     * and autorefresh is off so the view loads once per request.
     */
    final void loadBannerView(AdItem adItem) {
        MoPubView moPubView = new MoPubView(ContextHolder.getContext());
        moPubView.setAdUnitId(adItem.adId);
        moPubView.setBannerAdListener(new BannerAdListenerWrapper(adItem));
        moPubView.setAutorefreshEnabled(false);
        moPubView.setKeywords("k_gp:" + (hasGooglePlay ? "yes" : "no"));
        moPubView.setAdSize(getAdSize(adItem.prefix));
        moPubView.loadAd();
        AppLogger.log("AD.Loader.MopubBanner", "doStartLoad ...");
    }

    /**
     * Needs an exact match on the full prefix: "mopbanner-300x250" gives HEIGHT_250, while
     * "mopbanner-320x50", the bare prefix or any other string gives HEIGHT_50.
     */
    public static MoPubView.MoPubAdSize getAdSize(String itemId) {
        if (TextUtils.equals(itemId, PREFIX_MOPUB_BANNER_320_50)) {
            return MoPubView.MoPubAdSize.HEIGHT_50;
        }
        if (TextUtils.equals(itemId, PREFIX_MOPUB_BANNER_300_250)) {
            return MoPubView.MoPubAdSize.HEIGHT_250;
        }
        return MoPubView.MoPubAdSize.HEIGHT_50;
    }

    @Override
    public int isSupport(AdItem adItem) {
        // Same check order as the native loader; the first failing check's code is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return 9002;
        }

        // startsWith lets both sized variants through, along with the bare prefix.
        if (adItem == null || TextUtils.isEmpty(adItem.prefix) || !adItem.prefix.startsWith(PREFIX_MOPUB_BANNER)) {
            return 9003;
        }
        if (FeaturesManager.isBlocked(PREFIX_MOPUB_BANNER)) {
            return 9001;
        }
        if (hasNoFillError(adItem)) {
            return 1001;
        }

        return super.isSupport(adItem);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    protected void doStartLoad(final AdItem adItem) {
        // Items already marked as no-fill fail at once without starting initialization.
        if (hasNoFillError(adItem)) {
            notifyAdError(adItem, new AdException(1001));
            return;
        }
        // Stamped before the async initialization, so the logged duration includes init time.
        adItem.putExtra("st", System.currentTimeMillis());
        AppLogger.log("AD.Loader.MopubBanner", "doStartLoad() " + adItem.adId);
        TaskBase.execute(new TaskBase.Task() {
            @Override
            public void callback(Exception exception) {
                // On failure the item gets AdException 9011 and no banner view is created.
                MopubHelper.initialize(InnerApi.getContext(), adItem.adId, new MopubHelper.MopubInitializationListener() {
                    @Override
                    public void onInitSucceed() {
                        loadBannerView(adItem);
                    }

                    @Override
                    public void onInitFailed() {
                        notifyAdError(adItem, new AdException(9011));
                    }
                });
            }
        });
    }

    /**
     * bannerWrapper is set only in onBannerLoaded, and onBannerClicked reads it to report the
     * click.
     */
    private class BannerAdListenerWrapper implements MoPubView.BannerAdListener {

        AdItem adItem;
        MopubBannerWrapper bannerWrapper;

        public BannerAdListenerWrapper(AdItem adItem) {
            this.adItem = adItem;
        }

        @Override
        public void onBannerLoaded(MoPubView banner) {
            if (banner == null) {
                AdException error = new AdException(1,
                        "loaded ads are empty");
                notifyAdError(adItem, error);
            } else {
                // Elapsed time since the "st" stamp; it is only logged.
                long duration = System.currentTimeMillis() - adItem.getLongExtra("st", 0L);
                bannerWrapper = new MopubBannerWrapper(banner);
                List<com.talnero.ads.base.AdObject> ads = new ArrayList<>();
                // Banner ads use a fixed lifetime of 3,600,000 ms instead of a configured expiry.
                ads.add(new com.talnero.ads.base.AdObject(adItem, 3600000L, bannerWrapper,
                        getAdKeyword(bannerWrapper)));
                AppLogger.log("AD.Loader.MopubBanner", "onAdLoaded() " + adItem.adId + ", duration: " + duration);
                MopubBannerAdLoader.this.notifyAdLoaded(adItem, ads);
            }
        }

        @Override
        public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
            // The error is reported first, then the failed view is destroyed; a null banner skips
            // the destroy.
            MopubBaseAdLoader.reportLoadError(MopubBannerAdLoader.this, adItem, errorCode);
            if (banner != null) {
                banner.destroy();
            }
        }

        @Override
        public void onBannerClicked(MoPubView banner) {
            // Reports the click with the view held by the wrapper, the same object getAdView
            // returns.
            notifyAdClicked(bannerWrapper.getAdView());
            AppLogger.log("AD.Loader.MopubBanner", "onAdClicked() " + adItem.getAdInfo() + " clicked");
        }

        @Override
        public void onBannerExpanded(MoPubView banner) {
            AppLogger.log("AD.Loader.MopubBanner", "onBannerExpanded() ");
        }

        @Override
        public void onBannerCollapsed(MoPubView banner) {
            AppLogger.log("AD.Loader.MopubBanner", "onBannerCollapsed() ");
        }
    }

    /**
     * Owns the loaded MoPubView; destroy releases it and does nothing if the view is null.
     */
    public class MopubBannerWrapper implements AdViewWrapper {
        MoPubView bannerView;

        public MopubBannerWrapper(MoPubView banner) {
            this.bannerView = banner;
        }

        @Override
        public View getAdView() {
            return bannerView;
        }

        @Override
        public void destroy() {
            if (bannerView != null) {
                bannerView.destroy();
            }
        }
    }
}
