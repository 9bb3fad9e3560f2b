package funu;

import com.lenovo.anyshare.country.CountryCodeProvider;
import com.talnero.core.lang.AppContext;

/**
 * Switches of the ad modules.
 */
public class FeatureFlags2 {

    /** Whether the device is in the restricted country ({@link CountryCodeProvider#isRestrictedCountry}). */
    public static boolean isRestricted() {
        return CountryCodeProvider.isRestrictedCountry(CountryCodeProvider.getCountryCode(AppContext.getContext()));
    }
}
