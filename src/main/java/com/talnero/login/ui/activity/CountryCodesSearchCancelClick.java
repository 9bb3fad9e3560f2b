/*
 * Handles the cancel button of the country code search; a click leaves search mode through the
 * activity.
 */
package com.talnero.login.ui.activity;

import android.view.View;

class CountryCodesSearchCancelClick implements View.OnClickListener {
    final CountryCodesActivity activity;

    CountryCodesSearchCancelClick(CountryCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSearchMode();
    }
}
