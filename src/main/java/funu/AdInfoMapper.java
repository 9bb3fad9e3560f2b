package funu;

import com.talnero.ads.base.AdObject;

/**
 * The info of an ad that its show report carries: the kind of the network's ad object.
 */
public class AdInfoMapper {
    public static String map(AdObject ad) {
        Object networkAd = ad.getAd();
        return networkAd == null ? "" : networkAd.getClass().getSimpleName();
    }
}
