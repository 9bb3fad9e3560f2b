/*
 * Receives the result of the download check started by the holder's download click and maps each
 * download state to feedback: NONE hands the card to the item-click listener as event 9, LOADED
 * and LOADING show a toast, and other states do nothing.
 */
package com.talnero.video.feed.holder.svideo;

import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.ui.ToastHelper;
import com.talnero.entity.item.SZItem;

import funu.DownloadManager;

import video.watchit.R;

class DownloadStateListener implements DownloadManager.StateListener {
    final SVideoCardPosterViewHolder holder;

    DownloadStateListener(SVideoCardPosterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStateChanged(SZItem.DownloadState state, String message) {
        switch (state) {
            case NONE:
                // The null check keeps a NONE result harmless when no item-click listener is
                // attached to the holder.
                if (holder.getOnHolderItemClickListener() != null) {
                    holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 9);
                }
                break;
            case LOADED:
                ToastHelper.show(
                        AppContext.getContext().getString(R.string.oe),
                        0);
                break;
            case LOADING:
                ToastHelper.show(AppContext.getContext().getString(R.string.of), 0);
                break;
            default:
                break;
        }
    }
}
