package funu;

import android.content.Context;
import android.text.TextUtils;

import com.lenovo.anyshare.country.CountryCodeItem;
import com.lenovo.anyshare.country.CountryCodeProvider;
import com.talnero.core.Settings;

/**
 * The country that the phone login keeps ("country_settings" store, its region code).
 */
public final class CountrySettings {
    private CountrySettings() {
    }

    /** The kept country, or null when none is kept. */
    public static CountryCodeItem getCountryCodeItem(Context context) {
        String country = new Settings(context, "country_settings").get("country_code");
        return TextUtils.isEmpty(country) ? null : CountryCodeProvider.getItemByCode(context, country);
    }

    /** Keeps the country the user picked for the phone login. */
    public static void setCountryCode(Context context, String country) {
        new Settings(context, "country_settings").set("country_code", country);
    }
}
