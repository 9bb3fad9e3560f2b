package funu;

import com.talnero.ads.utils.AppUtils;

/**
 * The Honor SDK's native ad loader, of which the app has the ad id prefix that AdsInitializer2
 * matches ids by.
 */
public class HonorAdLoader {
    public static final String adPrefix = AppUtils.isHonorEnabled() ? "adshonor" : "adsh";
}
