package com.lenovo.anyshare.country;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.talnero.core.lang.AppContext;

import java.util.Locale;

/**
 * The user's country code (upper case): the SIM's country, else the network's, else the locale's;
 * and the phone login's country for a region code.
 */
public class CountryCodeProvider {

    public static String getCountryCode(Context context) {
        String code = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            code = telephony.getSimCountryIso();
            if (TextUtils.isEmpty(code)) {
                code = telephony.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        return code == null ? "" : code.toUpperCase(Locale.US);
    }

    /**
     * True for China, where the app's location services can't be reached, so the start gives its
     * users a default location.
     */
    public static boolean isRestrictedCountry(String country) {
        return "CN".equalsIgnoreCase(country);
    }

    /** Whether the device's country is a restricted one (see isRestrictedCountry). */
    public static boolean isRestrictedRegion() {
        return !isSupported();
    }

    /** Whether the device's country is one the app serves in full (any but a restricted one). */
    public static boolean isSupported() {
        return !isRestrictedCountry(getCountryCode(AppContext.getContext()));
    }

    /**
     * True where comments come translated into English: Indonesia, whose comments the comment
     * client translates from Indonesian.
     */
    public static boolean isTranslateEnabledCountry() {
        return "ID".equals(getCountryCode(AppContext.getContext()));
    }

    /** The country of the region code with its calling code; null for a region without one. */
    public static CountryCodeItem getItemByCode(Context context, String country) {
        int callingCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(country);
        if (callingCode == 0) {
            return null;
        }
        return new CountryCodeItem(country, new Locale("", country).getDisplayCountry(), "+" + callingCode);
    }
}
