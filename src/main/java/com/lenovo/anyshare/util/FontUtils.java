/*
 * Picks a font path from remote config keyed by language and passes it to FontManager. It either
 * just sets the path or updates the font together with a "replace_font" flag, which defaults to
 * true. A saved app locale takes precedence over the device default language.
 */
package com.lenovo.anyshare.util;

import android.content.Context;

import com.talnero.core.ConfigHelper;

import funu.FontManager;
import funu.LanguageProfileHelper;

import java.util.Locale;

public class FontUtils {
    public static void applyFont(Context context) {
        FontManager.getInstance().setFontPath(getFontPath(context));
    }

    public static void applyFontWithReplace(Context context) {
        FontManager.getInstance().updateFont(context, isReplaceFont(context), getFontPath(context));
    }

    private static String getFontPath(Context context) {
        // For a saved locale with language "hi" the key is "font_hi"; a missing key yields an
        // empty path.
        String fontPath = ConfigHelper.getString(context, "font_" + getFontLanguage(), "");
        return fontPath;
    }

    private static boolean isReplaceFont(Context context) {
        return ConfigHelper.getBoolean(context, "replace_font", true);
    }

    private static String getFontLanguage() {
        String lang = Locale.getDefault().getLanguage();
        Locale locale = LanguageProfileHelper.getSavedLocale();
        if (locale != null) {
            lang = locale.getLanguage();
        }

        return lang;
    }
}
