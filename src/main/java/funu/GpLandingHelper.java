package funu;

import com.talnero.ads.sharemob.ShareMobAd;

/** Whether an ad's store landing page may open by itself: it has one and the ad has not expired. */
public class GpLandingHelper {
    public static boolean isAdReady(ShareMobAd ad) {
        return ad != null && ad.getLandingPage() != null
                && (ad.getExpireTime() <= 0 || ad.getExpireTime() > System.currentTimeMillis());
    }
}
