/*
 * Routes clicks from the share and error menu for one card and item. Share, download and
 * not-interested go through the presenter's handleMenuOperate with the flag set to true. Report,
 * brightness and volume slides only notify the host with a new OperateRequest. A chosen report
 * reason goes straight to ContentReporter along with the stored tag.
 */
package com.talnero.helper.operatevideo;

import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.video.stagger.helper.ContentReporter;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

import funu.ErrorView2;

class ShareMenuCallback implements ErrorView2.OnMenuClickListener {
    final VideoOperatePresenter controller;
    final SZContentCard card;
    final SZItem item;
    final String tag;

    ShareMenuCallback(VideoOperatePresenter controller, SZContentCard card, SZItem item, String tag) {
        this.controller = controller;
        this.card = card;
        this.item = item;
        this.tag = tag;
    }

    @Override
    public void onReportClick() {
        // Report skips handleMenuOperate and goes straight to the host; the chosen reason arrives
        // separately in onReasonSelected.
        controller.operateCallback.onMenuItemClick(new OperateRequest(OperateType.REPORT, card, item));
    }

    @Override
    public void onNotInterestClick() {
        controller.handleMenuOperate(new OperateRequest(OperateType.NOT_INTEREST, card, item), true);
    }

    @Override
    public void onDownloadClick() {
        controller.handleMenuOperate(new OperateRequest(OperateType.DOWNLOAD, card, item), true);
    }

    @Override
    public void onDismiss() {
        // Only the host is told the menu closed; no presenter field is cleared here, unlike
        // OperateDialogCallback.onDismiss.
        controller.operateCallback.onDialogDismiss();
    }

    @Override
    public void onReasonSelected(String reason) {
        // The tag given at construction labels where the report came from.
        ContentReporter.reportCardMenu(tag, item, reason);
    }

    @Override
    public void onBrightnessSlide(int progress) {
        controller.operateCallback.onMenuItemClick(new OperateRequest(OperateType.SLIDE_BRIGHTNESS, card, item));
    }

    @Override
    public void onVoiceSlide(int progress) {
        controller.operateCallback.onMenuItemClick(new OperateRequest(OperateType.SLIDE_VOICE, card, item));
    }

    @Override
    public void onShareEntryClick(SocialShareEntry shareEntry) {
        OperateRequest request = new OperateRequest(OperateType.SHARE, card, item);
        // The entry is attached after the request is built, so handleMenuOperate sees which share
        // target was picked.
        request.shareEntry = shareEntry;
        controller.handleMenuOperate(request, true);
    }
}
