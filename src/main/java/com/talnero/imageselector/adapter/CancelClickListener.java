/*
 * Reports a tap on an item's cancel button to the listener's onImageRemoved; nothing happens while
 * no listener is set.
 */
package com.talnero.imageselector.adapter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ImageSelectorAdapter adapter;
    final ImageSelectorAdapter.ViewHolder holder;

    CancelClickListener(ImageSelectorAdapter imageSelectorAdapter, ImageSelectorAdapter.ViewHolder viewholder) {
        this.adapter = imageSelectorAdapter;
        this.holder = viewholder;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.mListener != null) {
            // The position is read from the holder when tapped, not captured at bind time.
            this.adapter.mListener.onImageRemoved(this.holder.getAdapterPosition());
        }
    }
}
