package funu;

import android.text.TextUtils;
import android.util.Pair;

import com.talnero.core.Logger;
import com.lenovo.anyshare.main.preference.ContentPreferenceSettings;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageProfileHelper {
    public static Locale defaultLocale;
    public static final List<String> supportedLanguages = Arrays.asList(
        "en",      // English
        "in",      // Indonesian
        "ar",      // Arabic
        "fa",      // Persian
        "hi",      // Hindi
        "ru",      // Russian
        "fr",      // French
        "es",      // Spanish
        "pt-BR",   // Portuguese (Brazil)
        "pt-PT",   // Portuguese (Portugal)
        "mr",      // Marathi (India)
        "ms",      // Malay (Malaysia)
        "th",      // Thai (Thailand)
        "tr",      // Turkish (Turkey)
        "ta",      // Tamil (India)
        "uk",      // Ukrainian
        "bn",      // Bengali (Bangladesh)
        "te",      // Telugu (India)
        "kn",      // Kannada (India)
        "de",      // German (Germany)
        "zh-CN",   // Chinese Simplified
        "zh-HK",   // Chinese Traditional (Hong Kong SAR China)
        "zh-TW",   // Chinese Traditional (Taiwan)
        "pa",      // Punjabi (India)
        "vi",      // Vietnamese
        "ur",      // Urdu
        "cs",      // Czech
        "it",      // Italian
        "bg",      // Bulgarian
        "ja",      // Japanese
        "pl",      // Polish
        "ro",      // Romanian
        "et",      // Estonian
        "ko",      // Korean
        "ml",      // Malayalam
        "el",      // Greek
        "hu",      // Hungarian
        "sk",      // Slovak
        "hr",      // Croatian
        "sr",      // Serbian
        "iw",       // Hebrew
        "lv",      // Latvian
        "fi",      // Finnish
        "lt",      // Lithuanian
        "sl"     // Slovenian
    );

    /**
     * Reads defaultLocale, which must be set first, not the argument. Tries the bare language such
     * as "pt", then language-country such as "pt-BR"; when both are unsupported it returns the
     * argument's language, or null when the argument is null.
     */
    public static String resolveLanguage(Locale locale) {
        //查询支持列表是否支持本地语言，原则上先找支持列表里与本地语言语种相同的语言
        String languageCode = defaultLocale.getLanguage();
        boolean getCountry = false;
        while (supportedLanguages.indexOf(languageCode) < 0) {
            if (getCountry) {
                return locale != null ? locale.getLanguage() : null; // fall back to locale match env;
            } else {
                // The country is appended only once, so the loop runs at most twice.
                languageCode = languageCode + "-" + defaultLocale.getCountry();
            }
            getCountry = true;
        }
        return languageCode;
    }

    public static Pair<String, String> getLanguageAndType() {
        String languageAndType = getSavedLanguage();
        Logger.debug("LanguageProfileHelper", "getLanguageAndSelectType: " + languageAndType);
        String languageCode;
        String langType;
        // No saved language means automatic matching from the device locale; a saved language with
        // no stored type counts as user selected.
        if (TextUtils.isEmpty(languageAndType)) {
            langType = ContentPreferenceSettings.LangSelectType.MATCH.getType();
            languageCode = resolveLanguage(defaultLocale);
        } else {
            langType = ContentPreferenceSettings.getLangSelectType();
            if (TextUtils.isEmpty(langType)) {
                langType = ContentPreferenceSettings.LangSelectType.SELECT.getType();
            }
            languageCode = languageAndType;
        }
        return Pair.create(languageCode, langType);
    }


    public static String getSavedLanguage() {
        return ContentPreferenceSettings.getContentLanguage();
    }

    public static Locale getSavedLocale() {
        String language = getSavedLanguage();
        if (TextUtils.isEmpty(language)) {
            return defaultLocale;
        }
        return LocaleUtils.parseLocale(language);
    }

    /**
     * Falls back to "en" when no saved language exists and the device locale is unsupported, since
     * resolveLanguage(null) then returns null.
     */
    public static String getLanguageOrDefault() {
        String language = getSavedLanguage();
        if (TextUtils.isEmpty(language)) {
            language = resolveLanguage(null);
        }
        if (TextUtils.isEmpty(language)) {
            language = "en";
        }
        return language;
    }
}
