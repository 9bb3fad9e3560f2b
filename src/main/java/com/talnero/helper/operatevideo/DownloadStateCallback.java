/*
 * Clears the presenter's pending operation on every state change except LOADED, so only a loaded
 * download keeps the waiting operation for the finish callback.
 */
package com.talnero.helper.operatevideo;

import com.talnero.entity.item.SZItem;

import funu.DownloadManager;

class DownloadStateCallback implements DownloadManager.StateListener {
    final VideoOperatePresenter controller;

    DownloadStateCallback(VideoOperatePresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onStateChanged(SZItem.DownloadState state, String desc) {
        if (state != SZItem.DownloadState.LOADED) {
            controller.resetPending();
        }
    }
}
