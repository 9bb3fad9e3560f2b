package com.talnero.core.lang;

import java.util.Locale;

/**
 * The device's language and country, and locales written as "en", "en_US" or "en-US".
 */
public class LocaleUtils {
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static Locale parseLocale(String text) {
        if (text == null || text.isEmpty()) {
            return Locale.getDefault();
        }
        String[] parts = text.split("[_-]", 3);
        return parts.length == 1 ? new Locale(parts[0]) : parts.length == 2 ? new Locale(parts[0], parts[1])
                : new Locale(parts[0], parts[1], parts[2]);
    }
}
