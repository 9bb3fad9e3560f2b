/*
 * Shows one banner ad in a container and keeps it fresh. showBanner swaps the container's view for
 * the ad's view, stamps the show time and preloads the next banner. tryToRefreshBannerAd loads a
 * new banner only once the refresh interval has passed and the main activity state allows it;
 * refreshBannerAd first checks the stored unit id, container, ad config and life-refresh flag. All
 * state is static and shared by every caller, and showBannerOnMainThread moves a show onto the
 * main thread. A Unity banner platform id is tracked so that banner can be torn down through
 * reflection when the configured source list leaves it out.
 */
package funu;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.AdViewWrapper;
import com.talnero.ads.innerapi.InnerAdState;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.layer.AdLayer;
import com.talnero.ads.utils.AdListCleaner;
import com.talnero.ads.utils.Dimens;

import java.lang.reflect.Method;

public class BannerAdHelper {
    static ViewGroup container;
    /**
     * Bound to the main looper, so the messages it handles run on the UI thread.
     */
    static Handler handler = new BannerHandler(Looper.getMainLooper());
    static int showIntervalMs = 60000;
    /**
     * The minimum gap in ms between the last show and an automatic refresh.
     */
    private static int refreshIntervalMs = 40000;
    private static boolean lifeRefreshEnabled = true;
    static boolean isBannerEnabled = true;
    static boolean isCoverEnabled = true;
    /**
     * Defaults to false, and showBanner does nothing while it is false.
     */
    private static boolean isShowEnabled;
    private static AdViewWrapper currentAd;
    /**
     * Wall-clock ms of the last show. It is 0 until then, so the interval never holds back the
     * first refresh.
     */
    private static long lastShowTime;
    private static String unitId;
    private static String unityBannerId;

    static String getUnitId() {
        return unitId;
    }

    public static int getBannerHeight() {
        // Standard banner sizes in dp: 728 by 90 on large screens and 320 by 50 otherwise.
        return Dimens.dipToPx(isTabletSize() ? 90 : 50);
    }

    public static int getBannerWidth() {
        return Dimens.dipToPx(isTabletSize() ? 728 : 320);
    }

    public static void refreshBannerAd() {
        if (TextUtils.isEmpty(unitId) || container == null || AdLayerManager.getAdConfig() == null) {
            AppLogger.log("BannerAdHelper", "#refreshBannerAd return sUnitId = " + unitId + " , sContainer = " + container + ", AdManager.getAdConfig() =" + AdLayerManager.getAdConfig());
        } else if (!lifeRefreshEnabled) {
            AppLogger.log("BannerAdHelper", "#refreshBannerAd return sLifeRefreshEnable = " + lifeRefreshEnabled);
        } else {
            AppLogger.log("BannerAdHelper", "#refreshBannerAd");
            tryToRefreshBannerAd(unitId, container);
        }
    }

    private static boolean isTabletSize() {
        DisplayMetrics displayMetrics = ContextHolder.getContext().getResources().getDisplayMetrics();
        float height = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        // Both sides are measured in dp. A 1600 by 2560 px screen at density 2 is 800 by 1280 dp
        // and counts as a tablet; 1080 by 1920 at density 3 is 360 by 640 dp and does not.
        float heightDp = height / density;
        float widthDp = ((float) displayMetrics.widthPixels) / density;
        if (heightDp > 720.0f && widthDp >= 728.0f) {
            return true;
        }
        return false;
    }

    private static void destroyUnityBanner() {
        try {
            // The class is looked up by name, so this code runs without the Unity classes present.
            // Any failure is only printed, and the id is cleared either way.
            Class<?> cls = Class.forName("com.unity3d.services.banners.UnityBanners");
            Method method = cls.getDeclaredMethod("destroy");
            method.setAccessible(true);
            method.invoke(method);
        } catch (Exception e) {
            e.printStackTrace();
        }
        unityBannerId = "";
    }

    static void showBanner(AdObject ad, ViewGroup viewGroup) {
        if (!isShowEnabled) {
            AppLogger.log("BannerAdHelper", "#showBanner return sIsShowBanner = " + isShowEnabled);
        } else {
            AppLogger.log("BannerAdHelper", "#showBanner");
            // The listener is bound even when the ad turns out to be unusable below.
            AdLayerManager.bindListener(ad, new BannerAdListener());
            if (ad.getAd() instanceof AdViewWrapper) {
                currentAd = (AdViewWrapper) ad.getAd();
                View adView = currentAd.getAdView();
                // currentAd has already been replaced at this point, even though nothing is shown.
                if (adView == null) {
                    return;
                } else {
                    updateUnityBanner(ad);
                    viewGroup.removeAllViews();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getBannerWidth(), getBannerHeight());
                    // 17 is Gravity.CENTER.
                    layoutParams.gravity = 17;
                    viewGroup.addView(adView, layoutParams);
                    // Restarts the refresh interval, and the next banner is preloaded at once with
                    // isAfterShown set to true.
                    lastShowTime = System.currentTimeMillis();
                    preloadBannerAd(unitId, true);
                    AdErrorReporter.report(ContextHolder.getContext(), ad, "", null);
                }
            } else {
                AppLogger.log("BannerAdHelper", "#showBanner failed ad is not BannerWrapper");
            }
        }
    }

    static void showBannerOnMainThread(AdObject ad, ViewGroup viewGroup) {
        // Off the main thread, the show is posted to the UI thread; on it, the show runs at once.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            TaskBase.runOnUiThread(new AdRenderCallback(ad, viewGroup));
        } else {
            showBanner(ad, viewGroup);
        }
    }

    static void tryToRefreshBannerAd(String adUnitId, ViewGroup viewGroup) {
        // Nothing is loaded within the interval: for a banner shown at time t, a call at t plus
        // 30000 ms returns here.
        if (System.currentTimeMillis() - lastShowTime < refreshIntervalMs) {
            AppLogger.log("BannerAdHelper", "#tryToRefreshBannerAd return show interval time = " + (System.currentTimeMillis() - lastShowTime));
            return;
        }
        int state = InnerAdState.mainActivityState;
        // States 4, 5 and 6 of the main activity block a refresh.
        if (state == 4 || state == 5 || state == 6) {
            AppLogger.log("BannerAdHelper", "#tryToRefreshBannerAd return sMainActivityState = " + InnerAdState.mainActivityState);
            return;
        }
        AppLogger.log("BannerAdHelper", "#tryToRefreshBannerAd");
        AdInfo adInfo = AdListCleaner.createAdInfo(AdListCleaner.getPosId(adUnitId));
        if (adInfo == null) {
            return;
        }
        adInfo.setAdStyle("banner-320x50");
        // layer_type is "1" when the cloud config asks for the default layer and "0" otherwise.
        // load_portal marks this load as an automatic refresh.
        adInfo.putExtra("layer_type", CloudConfig.shouldUseDefaultLayer() ? "1" : "0");
        adInfo.putExtra("load_portal", "auto_refresh");
        AdLayerManager.loadAd(adInfo, new BannerRefreshListener(viewGroup));
    }

    public static void preloadBannerAd(String adUnitId, boolean isAfterShown) {
        // The pos id is derived before the enabled check and is reused for the ad info, the sub
        // tab name and the listener.
        String posId = AdListCleaner.getPosId(adUnitId);
        if (!InnerAdState.isAdEnabled()) {
            return;
        }
        AdInfo adInfo = AdListCleaner.createAdInfo(posId);
        if (adInfo == null) {
            return;
        }
        adInfo.setAdStyle("banner-320x50");
        adInfo.putExtra("layer_type", CloudConfig.shouldUseDefaultLayer() ? "1" : "0");
        adInfo.putExtra("sub_tab_name", AdListCleaner.getSubTabName(posId));
        AppLogger.log("BannerAdHelper", "#preloadBannerAd: " + posId + " , isAfterShown = " + isAfterShown);
        AdLayerManager.preload(adInfo, isAfterShown, new BannerPreloadListener(posId));
    }

    private static void updateUnityBanner(AdObject ad) {
        if (ad instanceof AdLayer) {
            unityBannerId = ((AdLayer) ad).getPlatform();
            // The platform id is matched as a substring of the configured source list, which falls
            // back to a default string when unset. Any platform not found there tears down the
            // Unity banner.
            if (!ConfigStore.getString(ContextHolder.getContext(), "single_ad_source", "unityadsbanner-320x50").contains(unityBannerId)) {
                destroyUnityBanner();
            }
        }
    }

    public static boolean isUnityBannerActive(String adId) {
        // True only when a non-empty id is tracked, that id equals adId, and adId also appears in
        // the configured source list.
        boolean isCurrent = !TextUtils.isEmpty(unityBannerId) && TextUtils.equals(unityBannerId, adId);
        String sources = ConfigStore.getString(ContextHolder.getContext(), "single_ad_source", "unityadsbanner-320x50");
        if (!isCurrent || !sources.contains(adId)) {
            return false;
        }
        return true;
    }
}
