/*
 * Forwards a click on any view it is attached to to the holder's page event listener, passing
 * holder, position, item data and event code 21005; does nothing without a listener.
 */
package com.talnero.minivideo.adapter.ad;

import android.view.View;

class BaseAdClickListener implements View.OnClickListener {
    final ContentNode holder;

    BaseAdClickListener(ContentNode holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.getPageEventListener() != null) {
            holder.getPageEventListener().onHolderPageClickEvent(holder, holder.position, holder.getItemData(), 21005);
        }
    }

}
