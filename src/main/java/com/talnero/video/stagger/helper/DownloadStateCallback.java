/*
 * Decides what a download request does based on the item's current download state. LOADED and
 * LOADING only show a toast, NONE starts a download, and any other state is ignored.
 * MenuActionHandler.downloadItem hands an instance to FollowChecker.check.
 */
package com.talnero.video.stagger.helper;

import android.content.Context;

import com.talnero.core.utils.ui.Toaster;
import com.talnero.entity.item.SZItem;

import funu.DownloadHelper;
import funu.DownloadManager;

import video.watchit.R;

final class DownloadStateCallback implements DownloadManager.StateListener {

    final Context context;
    final SZItem item;
    final String contentId;
    final int position;
    final String source;

    DownloadStateCallback(Context context, SZItem item, String contentId, int position, String source) {
        this.context = context;
        this.item = item;
        this.contentId = contentId;
        this.position = position;
        this.source = source;
    }

    @Override
    public void onStateChanged(SZItem.DownloadState state, String error) {
        switch (state) {
            case LOADED:
                Toaster.show(context.getString(R.string.download_already_loaded), 0);
                break;
            case LOADING:
                Toaster.show(context.getString(R.string.download_loading), 0);
                break;
            case NONE:
                // The stored contentId, position and source are passed through unchanged;
                // MenuActionHandler fills them with pvContainer, keyPosition and downloadUrl.
                DownloadHelper.startDownload(context, item, contentId, position, source);
                break;
            default:
                break;
        }
    }

}
