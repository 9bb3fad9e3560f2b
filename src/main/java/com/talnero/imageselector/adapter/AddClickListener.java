package com.talnero.imageselector.adapter;

import android.view.View;

/**
 * Passes a tap on the add entry to the listener's onAddClick. It is ignored while no listener
 * is set.
 */
class AddClickListener implements View.OnClickListener {
    final ImageSelectorAdapter adapter;

    AddClickListener(ImageSelectorAdapter imageSelectorAdapter) {
        this.adapter = imageSelectorAdapter;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.mListener != null) {
            this.adapter.mListener.onAddClick();
        }
    }
}
