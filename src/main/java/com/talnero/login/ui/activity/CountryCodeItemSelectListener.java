/*
 * Links the country code list adapter to the presenter. When a row is chosen, the selected
 * CountryCodeItem goes to the activity's presenter to be handled.
 */
package com.talnero.login.ui.activity;

import com.lenovo.anyshare.country.CountryCodeItem;
import com.talnero.login.ui.view.country.CountryCodesAdapter;

class CountryCodeItemSelectListener implements CountryCodesAdapter.OnCodeSelectedListener {
    final CountryCodesActivity activity;

    CountryCodeItemSelectListener(CountryCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeSelected(CountryCodeItem item) {
        activity.mPresenter.selectCountryCode(item);
    }
}
