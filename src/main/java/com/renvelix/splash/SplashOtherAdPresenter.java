package com.renvelix.splash;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdListener2;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.utils.ImageLoader;

import java.util.Map;

import funu.AdHelper;
import funu.BasePresenter2;
import funu.SplashStats;

/**
 * The splash of an ad of the ad layer: loads it when the view is made, shows its picture with a
 * skip countdown (its show reported) and leaves after it, or leaves at once when there is no ad.
 * A tap on the ad reports the click, opens the ad's action and leaves; a tap on skip leaves.
 */
public class SplashOtherAdPresenter extends BasePresenter2<SplashView, SplashAdShowContract, SplashRouter>
        implements SplashPresenter, AdListener2, AdHelper.LoadCallback {
    static final long AD_SHOW_MILLIS = 5000L;

    private String portal;
    private AdObject shownAd;

    public SplashOtherAdPresenter(SplashView view, SplashAdShowContract interactor, SplashRouter router) {
        super(view, interactor, router);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getView().getFragment().getArguments();
        if (bundle != null) {
            portal = bundle.getString("portal", "");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getInteractor().loadAd(this, this);
    }

    @Override
    public void onAdLoaded(AdObject adObject) {
        SplashStats.addStep("oaf_loaded");
        SplashView view = getView();
        if (view == null || view.getFragment().getView() == null) {
            return;
        }
        ImageView adView = view.showAndGetAdView();
        if (adObject.getAd() instanceof ShareMobAd) {
            ImageLoader.load(adView.getContext(), ((ShareMobAd) adObject.getAd()).getAdshonorData().getImageUrl(), adView);
        }
        shownAd = adObject;
        AdLayerManager.notifyAdShown(adObject);
        view.showSkipView(view.getFragment().getView(), AD_SHOW_MILLIS);
        leave(AD_SHOW_MILLIS);
    }

    @Override
    public void onAdFailed(String adGroupId, String adPrefix, String placementId, AdException adException) {
        SplashStats.addStep("oaf_failed");
        leave(0);
    }

    @Override
    public void onAdImpression(String adGroupId, AdObject ad) {
        SplashStats.addStep("oaf_impression");
    }

    @Override
    public void onAdClicked(String adGroupId, AdObject ad) {
        SplashStats.addStep("oaf_click");
    }

    @Override
    public void onAdExtraEvent(int event, String adGroupId, AdObject ad, Map<String, Object> extras) {
    }

    @Override
    public void onPrimaryAction() {
        leave(0);
    }

    /** A tap on the shown ad. */
    public void onAdViewClicked() {
        if (shownAd != null) {
            AdLayerManager.notifyAdClicked(shownAd);
        }
        leave(0);
    }

    @Override
    public void onSecondaryAction() {
    }

    private void leave(long delayMillis) {
        if (getRouter() != null) {
            getRouter().navigateAfterDelay(portal, delayMillis);
        }
    }
}
