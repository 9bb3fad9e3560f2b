/*
 * Relays each download state change to the layout. The download button stays enabled and is marked
 * selected only when the new state is LOADED; the progress string is ignored.
 */
package com.talnero.video.feed.holder.view;

import com.talnero.entity.item.SZItem;

import funu.DownloadManager;

class DownloadStateListener implements DownloadManager.StateListener {
    final VideoPosterBottomLayout layout;

    DownloadStateListener(VideoPosterBottomLayout videoPosterBottomLayout) {
        layout = videoPosterBottomLayout;
    }

    @Override
    public void onStateChanged(SZItem.DownloadState state, String progress) {
        layout.setDownloadEnabled(true, state == SZItem.DownloadState.LOADED);
    }
}
