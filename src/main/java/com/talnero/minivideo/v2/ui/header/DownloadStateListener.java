/*
 * Reacts to download state changes for the holder's item. The NONE state is handed to the page
 * listener as event 9 with the item data, while finished and in-progress states only show a short
 * toast.
 */
package com.talnero.minivideo.v2.ui.header;

import com.talnero.core.lang.AppContext;
import com.talnero.entity.item.SZItem;

import funu.DownloadManager;

import video.watchit.R;

class DownloadStateListener
        implements DownloadManager.StateListener {
    final ImmersiveVideoHolder holder;

    DownloadStateListener(ImmersiveVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStateChanged(SZItem.DownloadState state, String url) {
        switch (state) {
            case NONE:
                // The listener may be unset, and then the NONE state does nothing.
                if (holder.getListener() != null) {
                    holder.getListener().onHolderPageClickEvent(holder, holder.position,
                            holder.getItemData(), 9);
                }
                break;
            case LOADED:
                com.talnero.core.utils.ui.ToastUtils.showToast(AppContext
                        .getContext().getString(R.string.oe), 0);
                break;
            case LOADING:
                com.talnero.core.utils.ui.ToastUtils.showToast(AppContext
                        .getContext().getString(R.string.of), 0);
                break;
            // Other states are ignored, and the url argument is never used.
            default:
                break;
        }

    }
}
