package com.talnero.imageselector.adapter;

import android.view.View;

/**
 * Reports the position captured at bind time to onImagePreview. Nothing happens without a
 * listener.
 */
class ItemClickListener implements View.OnClickListener {
    final ImageSelectorAdapter adapter;
    final int position;

    ItemClickListener(ImageSelectorAdapter imageSelectorAdapter, int i) {
        this.adapter = imageSelectorAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.mListener != null) {
            this.adapter.mListener.onImagePreview(this.position);
        }
    }
}
