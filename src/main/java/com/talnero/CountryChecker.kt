/*
 * Decides once whether the device's country is in the EuCountryCodes set and caches the answer.
 * The code is taken from the saved splash setting, then CountryCodeProvider, then the default
 * locale, and a freshly found code is saved back.
 */
package com.talnero

import android.text.TextUtils
import com.lenovo.anyshare.country.CountryCodeProvider
import com.talnero.core.lang.ObjectStore
import java.util.Locale

private object CountryChecker {
    var cachedResult: Boolean? = null
    private val countryCodes: Set<String> by lazy(EuCountryCodes)

    fun resetAgreement() = SplashSettings.setSplashAgreeFlag(false)

    fun isEuCountry(): Boolean {
        if (cachedResult == null) {
            // The also applies only to the fallback branch, so an already saved code is not
            // written again.
            val countryCode = SplashSettings.getCountryCode().takeUnless { TextUtils.isEmpty(it) }
                    ?: (CountryCodeProvider.getCountryCode(ObjectStore.getContext()).takeUnless { TextUtils.isEmpty(it) }
                    ?: Locale.getDefault().country).also(SplashSettings::setCountryCode)
            // Lowercased because the set holds lowercase codes, e.g. "DE" becomes "de".
            cachedResult = countryCodes.contains(countryCode.lowercase(Locale.ROOT))
        }
        return cachedResult!!
    }
}
