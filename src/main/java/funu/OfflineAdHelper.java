package funu;

import com.talnero.ads.sharemob.ShareMobAd;

/**
 * The ads kept for a showing without a network.
 */
public class OfflineAdHelper {
    /** Whether the network was up at the last check. */
    public static volatile boolean networkAvailable = true;

    /** Whether the ad came with its offline info (it was kept for offline showing). */
    public static boolean isOfflineAd(ShareMobAd ad) {
        return ad != null && ad.getAdshonorData() != null && ad.getAdshonorData().getOfflineAdInfo() != null;
    }
}
