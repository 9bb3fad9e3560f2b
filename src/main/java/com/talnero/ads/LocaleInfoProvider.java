package com.talnero.ads;

import com.talnero.ads.utils.SessionUtils;
import com.talnero.core.lang.LocaleUtils;

/**
 * Supplies language and country for SessionUtils straight from LocaleUtils.
 */
final class LocaleInfoProvider implements SessionUtils.InfoProvider {
    @Override
    public String getLanguage() {
        return LocaleUtils.getLanguage();
    }

    @Override
    public String getCountry() {
        return LocaleUtils.getCountry();
    }
}
