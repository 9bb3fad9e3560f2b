/*
 * Shared click handler for country code rows: it reads the item the adapter stored as the clicked
 * view's tag and passes it to the adapter's selection listener.
 */
package com.talnero.login.ui.view.country;

import android.view.View;

import com.lenovo.anyshare.country.CountryCodeItem;

class AdapterClickListener implements View.OnClickListener {
    final CountryCodesAdapter adapter;

    AdapterClickListener(CountryCodesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        CountryCodeItem item = (CountryCodeItem) view.getTag();
        // Clicks are dropped until a listener has been set.
        if (adapter.mSelectedCodeListener != null) {
            adapter.mSelectedCodeListener.onCodeSelected(item);
        }
    }
}
