package com.renvelix.main.pc.about;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the dialog's list by the search box's text as it changes.
 */
class SearchTextWatcher implements TextWatcher {
    final CustomListCustomDialog dialog;

    SearchTextWatcher(CustomListCustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.searchText(s.toString());
    }
}
