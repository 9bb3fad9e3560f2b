/*
 * Decides whether an ad's logo view is shown and which drawable an ad object uses as its icon or
 * badge. Each visibility check reads the "ad_logo_enable" flag afresh through ConfigReader
 * (default true) and combines it with the ad's own showAdLogo(). The set*Visibility methods turn
 * that answer into VISIBLE or GONE and do nothing for a null view. The icon and badge methods
 * choose between two drawables by the ad data's adwall value, with R.drawable.ek for anything that
 * is not an Ad.
 */
package com.talnero.ads.utils;

import android.view.View;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.Ad;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.views.AdBannerView;

import funu.ConfigReader;

import video.watchit.R;

public class AdLogoUtils {
    public AdLogoUtils() {
    }

    public static void setAdLogoVisibility(AdObject ad, View logoView) {
        if (logoView != null) {
            logoView.setVisibility(isLogoShown(ad) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only AdBannerView and ShareMobAd supply an adwall; any other Ad keeps 0 and gets
     * R.drawable.cr. For example, a ShareMobAd whose adwall is 2 gives R.drawable.cv, and null
     * fails instanceof and gives R.drawable.ek.
     */
    public static int getAdIconRes(Object adObject) {
        if (adObject instanceof Ad) {
            int adwall = 0;
            if (adObject instanceof AdBannerView) {
                adwall = ((AdBannerView)adObject).getAdshonorData().getAdWall();
            } else if (adObject instanceof ShareMobAd) {
                adwall = ((ShareMobAd)adObject).getAdshonorData().getAdWall();
            }

            return adwall == 0 ? R.drawable.cr : R.drawable.cv;
        } else {
            return R.drawable.ek;
        }
    }

    public static void setNativeAdLogoVisibility(ShareMobAd ad, View logoView) {
        if (logoView != null) {
            logoView.setVisibility(isNativeLogoShown(ad) ? View.VISIBLE : View.GONE);
        }

    }

    public static void setBannerLogoVisibility(AdBannerView adBannerView, View logoView) {
        if (logoView != null) {
            logoView.setVisibility(isBannerLogoShown(adBannerView) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The config flag is checked first, so when it is false the ad is never touched; when it is
     * true, ad must be non-null.
     */
    public static boolean isNativeLogoShown(ShareMobAd ad) {
        return (new ConfigReader(ContextHolder.getContext())).getBoolean("ad_logo_enable", true) && ad.showAdLogo();
    }

    /** The ad flag shows as the native logo does. */
    public static boolean isShowAdFlag(ShareMobAd ad) {
        return isNativeLogoShown(ad);
    }

    public static boolean isBannerLogoShown(AdBannerView adBannerView) {
        return (new ConfigReader(ContextHolder.getContext())).getBoolean("ad_logo_enable", true) && adBannerView.showAdLogo();
    }

    /**
     * A null AdObject hides the logo. A wrapped ad that is neither an AdBannerView nor a
     * ShareMobAd shows the logo even when the config flag is off.
     */
    public static boolean isLogoShown(AdObject ad) {
        if (ad == null) {
            return false;
        } else {
            boolean adLogoEnable = (new ConfigReader(ContextHolder.getContext())).getBoolean("ad_logo_enable", true);
            Object temp = ad.getAd();
            if (temp instanceof AdBannerView) {
                return adLogoEnable && ((AdBannerView)temp).showAdLogo();
            } else {
                return temp instanceof ShareMobAd ? adLogoEnable && ((ShareMobAd)temp).showAdLogo() : true;
            }
        }
    }

    /**
     * Uses the same adwall rule as getAdIconRes but with the badge pair: adwall 0 gives
     * R.drawable.cp, any other value gives R.drawable.ct, and a non-Ad gives R.drawable.ek.
     */
    public static int getAdBadgeRes(Object adObject) {
        if (adObject instanceof Ad) {
            int adwall = 0;
            if (adObject instanceof AdBannerView) {
                adwall = ((AdBannerView)adObject).getAdshonorData().getAdWall();
            } else if (adObject instanceof ShareMobAd) {
                adwall = ((ShareMobAd)adObject).getAdshonorData().getAdWall();
            }

            return adwall == 0 ? R.drawable.cp : R.drawable.ct;
        } else {
            return R.drawable.ek;
        }
    }

    public static boolean alwaysTrue() {
        return true;
    }
}
