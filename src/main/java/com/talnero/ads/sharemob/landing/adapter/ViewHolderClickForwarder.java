/*
 * Click listener on an image holder's item view. On each click it looks up the holder's current
 * holderClickListener and passes the holder to it, doing nothing when none is set.
 */
package com.talnero.ads.sharemob.landing.adapter;

import android.view.View;

class ViewHolderClickForwarder implements View.OnClickListener {

    final LandingScreenScropAdapter.ImageViewHolder viewHolder;

    ViewHolderClickForwarder(LandingScreenScropAdapter.ImageViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (viewHolder.holderClickListener != null) {
            viewHolder.holderClickListener.onHolderClick(viewHolder);
        }
    }

}
