package com.talnero.login.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.lenovo.anyshare.country.CountryCodeItem;
import com.lenovo.anyshare.country.CountryCodeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import funu.CountrySettings;

/**
 * The country list's content: every region with a calling code, by name under its letter; a
 * search keeps the countries whose name or code holds the text; a picked country is kept and
 * handed back to the phone login.
 */
class CountryCodesPresenter {
    private final CountryCodesActivity activity;
    private final List<CountryCodeItem> countries = new ArrayList<>();

    CountryCodesPresenter(CountryCodesActivity activity) {
        this.activity = activity;
        for (String region : PhoneNumberUtil.getInstance().getSupportedRegions()) {
            CountryCodeItem item = CountryCodeProvider.getItemByCode(activity, region);
            if (item != null && !item.mDisplayCountry.isEmpty()) {
                countries.add(item);
            }
        }
        Collections.sort(countries, (a, b) -> a.mDisplayCountry.compareToIgnoreCase(b.mDisplayCountry));
    }

    /** The countries, each letter's under a header row. */
    List<CountryCodeItem> getIndexedList() {
        List<CountryCodeItem> list = new ArrayList<>();
        String letter = null;
        for (CountryCodeItem item : countries) {
            String first = item.mDisplayCountry.substring(0, 1).toUpperCase(Locale.ROOT);
            if (!first.equals(letter)) {
                letter = first;
                CountryCodeItem header = new CountryCodeItem(null, letter, null);
                header.mViewType = 2;
                list.add(header);
            }
            list.add(item);
        }
        return list;
    }

    void search(String text) {
        if (text.isEmpty()) {
            activity.showCountries(getIndexedList());
            return;
        }
        List<CountryCodeItem> found = new ArrayList<>();
        for (CountryCodeItem item : countries) {
            if (item.mDisplayCountry.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT)) || item.mCode.contains(text)) {
                found.add(item);
            }
        }
        activity.showCountries(found);
    }

    void selectCountryCode(CountryCodeItem item) {
        CountrySettings.setCountryCode(activity, item.mCountry);
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("country", item.mCountry));
        activity.finish();
    }
}
