package funu;

import android.text.TextUtils;

import com.talnero.ads.sharemob.Ad;

/**
 * What an ad's landing leads to.
 */
public class LandingHelper {

    /** Whether the ad's action is the app's page on Google Play (a market link or its web page). */
    public static boolean isGpLanding(Ad ad) {
        String url = ad == null || ad.getAdshonorData() == null ? null : ad.getAdshonorData().getActionUrl();
        return !TextUtils.isEmpty(url) && (url.startsWith("market://") || url.contains("play.google.com/store"));
    }
}
