/*
 * Reads and writes the splash screen's agreement flag, first-tour flag and saved country code in
 * the Lotus store named splash_setting.
 */
package com.talnero

import com.pelrara.Lotus

internal object SplashSettings {
    private const val SPLASH_SETTING_NAME = "splash_setting"
    private const val KEY_SPLASH_AGREE = "splash_agree_flag"
    private const val KEY_SPLASH_FIRST_TOUR = "flash_first_tour"
    private const val KEY_SPLASH_COUNTRY_CODE = "splash_country_code"

    /**
     * A getter, so the store is fetched again from Lotus on every access.
     */
    val settings get() = Lotus.get()
            .with(SPLASH_SETTING_NAME)

    /**
     * False until markFirstTourDone has been called.
     */
    val isFirstTour get() = settings.getBoolean(KEY_SPLASH_FIRST_TOUR, false)

    fun markFirstTourDone() {
        settings.putBoolean(KEY_SPLASH_FIRST_TOUR, true)
    }

    val isAgreed get() = settings.getBoolean(KEY_SPLASH_AGREE, false)

    fun setSplashAgreeFlag(isAgreed: Boolean) {
        settings.putBoolean(KEY_SPLASH_AGREE, isAgreed)
    }

    fun setCountryCode(code: String) {
        settings.putString(KEY_SPLASH_COUNTRY_CODE, code)
    }

    /**
     * Empty string when nothing is saved, which CountryChecker treats as missing.
     */
    fun getCountryCode() = settings.getString(KEY_SPLASH_COUNTRY_CODE, "")
}
