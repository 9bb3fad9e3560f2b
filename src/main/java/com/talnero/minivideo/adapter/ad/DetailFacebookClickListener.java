/*
 * Forwards a click to the holder's listener with the holder, its position, its card and event code
 * 21005; it does nothing if no listener is set.
 */
package com.talnero.minivideo.adapter.ad;

import android.view.View;

class DetailFacebookClickListener implements View.OnClickListener {
    final DetailFacebookViewHolder holder;

    DetailFacebookClickListener(DetailFacebookViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.getHolderListener() != null) {
            holder.getHolderListener().onHolderPageClickEvent(holder, holder.position, holder.getItemData(), 21005);
        }
    }
}
