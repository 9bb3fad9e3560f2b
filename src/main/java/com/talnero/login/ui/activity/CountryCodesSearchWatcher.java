/*
 * Drives live search of country codes. Each text change in the activity's search field toggles the
 * cover view and sends the trimmed query to the presenter, unless the field is hidden.
 */
package com.talnero.login.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class CountryCodesSearchWatcher implements TextWatcher {
    final CountryCodesActivity activity;

    CountryCodesSearchWatcher(CountryCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override//无论#是输入还是输出，都会调用此方法
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!activity.mSearchET.isShown()) {
            return;
        }

        // The cover shows only while the field is empty. A query of only spaces hides the cover,
        // yet after trim it reaches the presenter as an empty string.
        if (TextUtils.isEmpty(activity.mSearchET.getText())) {
            activity.mSearchCover.setVisibility(View.VISIBLE);
        } else {
            activity.mSearchCover.setVisibility(View.GONE);
        }

        activity.mPresenter.search(activity.mSearchET.getText().toString().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
