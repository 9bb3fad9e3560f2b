package funu;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Converts Chinese text into the script of the given language tag: traditional characters for
 * zh-TW, zh-HK, zh-MO and zh-Hant, simplified ones for other Chinese tags. Other languages keep
 * the text as it is.
 */
final class TextConverterImpl {
    private TextConverterImpl() {
    }

    static String convert(String text, String lang) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(lang)) {
            return text;
        }
        Locale locale = Locale.forLanguageTag(lang.replace('_', '-'));
        if (!"zh".equals(locale.getLanguage())) {
            return text;
        }
        String country = locale.getCountry();
        boolean traditional = "Hant".equals(locale.getScript())
                || "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
        return Transliterator.getInstance(traditional ? "Hans-Hant" : "Hant-Hans").transliterate(text);
    }
}
