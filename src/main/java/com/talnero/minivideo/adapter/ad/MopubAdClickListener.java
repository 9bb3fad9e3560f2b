/*
 * Forwards a click to the MoPub holder's page event listener with holder, position, item data and
 * event code 21005, doing nothing when no listener is set.
 */
package com.talnero.minivideo.adapter.ad;

import android.view.View;

class MopubAdClickListener implements View.OnClickListener {
    final MopubAdViewHolder holder;

    MopubAdClickListener(MopubAdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.getPageEventListener() != null) {
            holder.getPageEventListener().onHolderPageClickEvent(holder, holder.position, holder.getItemData(), 21005);
        }
    }

}
