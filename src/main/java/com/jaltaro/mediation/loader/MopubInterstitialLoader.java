/*
 * Loads full-screen interstitial ads through the MoPub SDK and hands each result back to the ad
 * framework as an AdObject. loadAd stamps the request with a start time. On a TaskBase callback it
 * then initializes MopubHelper and calls loadInterstitial, which builds a MoPubInterstitial on the
 * top activity. A new InterstitialAdListenerWrapper for each request turns SDK callbacks into the
 * base loader's notify calls. A successful load is wrapped in MopubInterstitialWrapper, which lets
 * the ad be shown at most once.
 */
package com.jaltaro.mediation.loader;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.jaltaro.mediation.helper.MopubHelper;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.InterstitialAdWrapper;
import com.talnero.ads.innerapi.ActivityProvider;

import funu.AppLogger;
import funu.FeaturesManager;
import funu.PackageUtils;
import funu.TaskBase;

import java.util.ArrayList;
import java.util.List;

public class MopubInterstitialLoader extends MopubBaseAdLoader {
    /**
     * Computed once in the constructor from the app's own package and sent to MoPub as a keyword
     * on every load.
     */
    private boolean fromGooglePlay = false;
    protected AdContext loaderConfig;

    public MopubInterstitialLoader(AdContext adContext) {
        super(adContext);
        this.loaderConfig = adContext;

        this.prefix = "mopubitl";
        fromGooglePlay = PackageUtils.isFromGooglePlay(ContextHolder.getContext(), ContextHolder.getContext().getPackageName());
    }

    /**
     * Adapts one loaded MoPubInterstitial to the framework's wrapper, and the shown flag makes it
     * single-use.
     */
    public class MopubInterstitialWrapper implements InterstitialAdWrapper {
        private MoPubInterstitial interstitial;
        private boolean shown;

        MopubInterstitialWrapper(MoPubInterstitial i) {
            interstitial = i;
        }

        @Override
        public void destroy() {
            if (interstitial != null) {
                interstitial.destroy();
            }
        }

        @Override
        public Object getTrackingAd() {
            return interstitial;
        }

        @Override
        public boolean isValid() {
            // An ad the SDK still reports as ready returns false once it has been shown.
            if (!shown && interstitial != null && interstitial.isReady()) {
                return true;
            }
            return false;
        }

        @Override
        public void show() {
            if (!isValid()) {
                AppLogger.e("AD.Loader.MopubItl", "#show isCalled but it's not valid");
                return;
            }
            interstitial.show();
            // Set after the SDK call, so a second show() fails the isValid check above and is only
            // logged.
            shown = true;
        }

        @Override
        public String getPrefix()
        {
            return "mopubitl";
        }
    }

    /**
     * A new instance is made for each load, so each SDK callback reports against the AdItem that
     * started it.
     */
    private class InterstitialAdListenerWrapper implements MoPubInterstitial.InterstitialAdListener {
        private AdItem request;

        public InterstitialAdListenerWrapper(AdItem request) {
            this.request = request;
        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial mopubInterstitial) {
            AppLogger.d("AD.Loader.MopubItl", "InterstitialAd Clicked()");
            notifyAdClicked(mopubInterstitial);
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial mopubInterstitial) {
            AppLogger.d("AD.Loader.MopubItl", "InterstitialAd Dismissed()");
            notifyAdExtraEvent(2, mopubInterstitial, null);
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial mopubInterstitial, MoPubErrorCode moPubErrorCode) {
            reportLoadError(MopubInterstitialLoader.this, request, moPubErrorCode);
        }

        @Override
        public void onInterstitialLoaded(MoPubInterstitial mopubInterstitial) {
            // Elapsed time uses the "st" extra stamped in loadAd. If that extra is missing, the
            // default 0 makes the figure the raw current time.
            AppLogger.d("AD.Loader.MopubItl", "InterstitialAd Loaded() , duration = " + (System.currentTimeMillis() - request.getLongExtra("st", 0L)));

            if (null == mopubInterstitial) {
                AdException exception = new AdException(1, "loaded ads are empty");
                notifyAdError(request, exception);
            } else {
                List<AdObject> adObjects = new ArrayList();
                // Expiry is 10 * 1350 * 1000 = 13,500,000 ms.
                AdObject ao = new AdObject(request, 10 * 1350 * 1000L, new MopubInterstitialWrapper(mopubInterstitial), getAdKeyword(mopubInterstitial));
                adObjects.add(ao);
                notifyAdLoaded(request, adObjects);
            }
        }

        @Override
        public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
            AppLogger.d("AD.Loader.MopubItl", "InterstitialAd Shown()");
            notifyAdImpression(moPubInterstitial);
        }
    }

    final void loadInterstitial(AdItem adItem) {
        // instanceof is false for null, so with no foreground activity the request fails with 1003
        // and no SDK object is created.
        Activity activity = ActivityProvider.getTopActivity();
        if (!(activity instanceof Activity)) {
            AppLogger.d("AD.Loader.MopubItl", "doStartLoad without activity, so return");
            notifyAdError(adItem, new AdException(1003));
            return;
        }
        MoPubInterstitial interstitial = new MoPubInterstitial(activity, adItem.placementId);
        interstitial.setInterstitialAdListener(new InterstitialAdListenerWrapper(adItem));
        // Sends "k_gp:yes" or "k_gp:no" depending on the installer check made in the constructor.
        interstitial.setKeywords("k_gp:" + (fromGooglePlay ? "yes" : "no"));
        interstitial.load();
        AppLogger.d("AD.Loader.MopubItl", "doStartLoad ...");
    }

    @Override
    public int isSupport(AdItem adItem) {
        // Checks run in order and the first match wins. An id without the "mopubitl" prefix gives
        // 9003 before the SDK level, the feature switch or the loaded state is looked at. Only
        // requests that pass every check reach the base class.
        if (adItem == null || TextUtils.isEmpty(adItem.adId) || !adItem.adId.startsWith("mopubitl")) {
            return 9003;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return 9002;
        } else if (FeaturesManager.isDisabled("mopubitl")) {
            return 9001;
        } else if (isAlreadyLoaded(adItem)) {
            return 1001;
        } else {
            return super.isSupport(adItem);
        }
    }

    @Override
    protected void loadAd(final AdItem adItem) {
        // Repeats the isSupport check, so a duplicate request fails with 1001 instead of starting
        // a second SDK load.
        if (isAlreadyLoaded(adItem)) {
            notifyAdError(adItem, new AdException(1001));
            return;
        }
        adItem.putExtra("st", System.currentTimeMillis());
        AppLogger.d("AD.Loader.MopubItl", "doStartLoad() " + adItem.placementId);

        // The SDK work runs in the TaskBase callback. An init failure reports 9011, and only a
        // successful init goes on to loadInterstitial.
        TaskBase.execute(new TaskBase.CallbackTask() {
            @Override
            public void callback(Exception e) {
                MopubHelper.initialize(ActivityProvider.getTopActivity(), adItem.placementId, new MopubHelper.MopubInitializationListener() {
                    @Override
                    public void onInitFailed() {
                        notifyAdError(adItem, new AdException(9011));
                    }

                    @Override
                    public void onInitSucceed() {
                        loadInterstitial(adItem);
                    }
                });
            }
        });
    }
}
