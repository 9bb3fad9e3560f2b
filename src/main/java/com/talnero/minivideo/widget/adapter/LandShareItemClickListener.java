/*
 * Turns a tap on a share row into an onShare call carrying that row's entry, after dropping taps
 * that ViewStateUtils.isClickTooFrequently reports for the view.
 */
package com.talnero.minivideo.widget.adapter;

import android.view.View;

import com.talnero.core.utils.ui.ViewStateUtils;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

class LandShareItemClickListener implements View.OnClickListener {
    final LandShareAdapter.VideoShareHolder holder;
    final SocialShareEntry entry;

    LandShareItemClickListener(LandShareAdapter.VideoShareHolder holder, SocialShareEntry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        if (ViewStateUtils.isClickTooFrequently(view)) {
            return;
        }
        // The listener is read at tap time through the holder's adapter, so one set after binding
        // still gets the call; with none set the tap is ignored.
        if (holder.adapter.mOnShareClickListener != null) {
            holder.adapter.mOnShareClickListener.onShare(entry);
        }
    }
}
