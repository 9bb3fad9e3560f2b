/*
 * Reports a click on the downloading header as event 0x69, with the holder's position and data.
 * Clicks that ClickUtils treats as a fast double click are ignored.
 */
package com.renvelix.main.pc.navigation.adapter.holder;

import android.view.View;

import com.talnero.core.utils.ui.ClickUtils;

class DownloadingClickListener implements View.OnClickListener {
    final DownloadingHolder holder;

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick(v)) return;
        if (holder.getOnHolderItemClickListener() != null) {
            holder.getOnHolderItemClickListener().
                    onHolderChildItemEvent(holder, holder.getAdapterPosition(),
                            holder.getData(), 0x69);
        }

    }

    DownloadingClickListener(DownloadingHolder holder) {
        this.holder = holder;
    }
}
