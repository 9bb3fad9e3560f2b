/*
 * Holds a static table from language codes to flag drawables, filled once when the class loads.
 * Loading also runs a one-time check for India. On the first load there, it sets the English-flag
 * preference so later loads skip the block. It then marks the default language as set, depending
 * on the current language.
 */
package funu;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import com.lenovo.anyshare.country.CountryCodeProvider;

import video.watchit.R;

public class LanguageFlagHelper {

    private static final Map<String, Integer> LANGUAGE_FLAGS = new HashMap<>();

    static {
        if (isIndia() && !TipPrefs.isEnglishLanguageFlag()) {
            TipPrefs.setEnglishLanguageFlag(true);
            String language = LanguageManager.getInstance().getLanguage();
            // The combined test holds only when the language is exactly "en"; an empty language
            // fails the second clause.
            if ((TextUtils.isEmpty(language) || "en".equals(language)) && "en".equals(language)) {
                LanguagePrefs.setDefaultLanguageSet(true);
            }
        }

        // Nine lowercase codes are mapped, and the map has no entry for any other code.
        LANGUAGE_FLAGS.put("hi",   R.drawable.zn);
        LANGUAGE_FLAGS.put("te",   R.drawable.zl);
        LANGUAGE_FLAGS.put("mr",   R.drawable.zi);
        LANGUAGE_FLAGS.put("ta",   R.drawable.zm);
        LANGUAGE_FLAGS.put("kn",   R.drawable.zh);
        LANGUAGE_FLAGS.put("ml",   R.drawable.zj);
        LANGUAGE_FLAGS.put("pa",   R.drawable.zk);
        LANGUAGE_FLAGS.put("bn",   R.drawable.ze);
        LANGUAGE_FLAGS.put("en",   R.drawable.zg);
    }

    public static boolean isIndia() {
        return CountryCodeProvider.isIndia();
    }
}
