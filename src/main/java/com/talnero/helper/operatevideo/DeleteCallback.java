/*
 * Passes the download dialog's delete event on to the presenter, which clears its pending
 * operation through resetPending.
 */
package com.talnero.helper.operatevideo;

import com.talnero.minivideo.widget.download.BaseDownloadDialog;

class DeleteCallback implements BaseDownloadDialog.OnDeleteListener {
    final VideoOperatePresenter controller;

    DeleteCallback(VideoOperatePresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onDelete() {
        controller.resetPending();
    }
}
