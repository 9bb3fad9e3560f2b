package com.talnero.ads;

import com.talnero.core.lang.LocaleUtils;

import funu.LanguageSource;

/**
 * Supplies the current language from LocaleUtils.
 */
final class LanguageProvider implements LanguageSource {
    @Override
    public String getLanguage() {
        return LocaleUtils.getLanguage();
    }
}
