package com.talnero.core.utils;

import funu.LanguageProfileHelper;

import java.util.Locale;

/**
 * The content language: the user must choose one when the device's language is not one of the
 * feed's languages.
 */
public final class LangUtils {
    private LangUtils() {
    }

    public static boolean isLanguageRequired() {
        Locale locale = Locale.getDefault();
        return !LanguageProfileHelper.supportedLanguages.contains(locale.getLanguage())
                && !LanguageProfileHelper.supportedLanguages.contains(locale.getLanguage() + "-" + locale.getCountry());
    }
}
