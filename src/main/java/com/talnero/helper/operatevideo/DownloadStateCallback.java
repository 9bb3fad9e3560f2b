package com.talnero.helper.operatevideo;

import com.talnero.entity.item.SZItem;

import funu.DownloadStateHelper;

/**
 * Any state other than LOADED clears the pending operate.
 */
class DownloadStateCallback implements DownloadStateHelper.StateCallback {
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
