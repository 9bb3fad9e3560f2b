package funu;

import com.talnero.ads.sharemob.Ad;

/**
 * Turns an ad into the JSON that a reservation is made from: the ad's business info.
 */
public class AdJsonUtils {
    public static String toReserveJson(Ad ad) {
        return ad.getAdshonorData().getBusinessInfo().toJson();
    }
}
