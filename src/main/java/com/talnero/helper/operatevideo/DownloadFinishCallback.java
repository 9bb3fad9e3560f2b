/*
 * Runs when the download for one record finishes. It first marks the record as done through the
 * presenter, then completes the operation that was waiting for the file. For SHARE it shares the
 * downloaded path, and for DOWNLOAD it shows the share guide. Last, it clears the pending
 * operation.
 */
package com.talnero.helper.operatevideo;

import com.talnero.core.io.sfile.SFile;
import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.minivideo.helper.DownloadFileHelper;

import funu.ShareReporter;

class DownloadFinishCallback implements DownloadFileHelper.Callback {
    final VideoOperatePresenter controller;
    final DownloadRecord record;

    DownloadFinishCallback(VideoOperatePresenter controller, DownloadRecord record) {
        this.controller = controller;
        this.record = record;
    }

    @Override
    public void onDownloadFinished(SFile file) {
        controller.updateDownloadStatus(record, true);

        // Needs pendingOperate to be set when this runs; any type other than SHARE or DOWNLOAD
        // passes through with no action before the clear below.
        switch (controller.pendingOperate.type) {
            case SHARE:
                SZContentCard card = controller.pendingOperate.card;
                SZItem item = controller.pendingOperate.szItem;
                // The share uses the local file path from the record and the item's current play
                // position taken from the host.
                ShareReporter.shareVideo(controller.context, item, card.getCardId(),
                        controller.operateCallback.getPlayPosition(item), null, controller.shareSource, controller.pveCur,
                        record.getFilePath(), controller.pendingOperate.getShareText());
                break;
            case DOWNLOAD:
                controller.showShareGuide(file, controller.pendingOperate.szItem);
                break;
        }

        controller.pendingOperate = null;
    }
}
